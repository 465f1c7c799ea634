#!/bin/bash
# Links the app's resources with those of the unpacked AARs (Debian's aapt against Debian's
# framework-res.apk): R.java for the app and for every library package, the resource apk, and the
# test_config.properties through which Robolectric finds them.
set -e
BUILD="$1"
ROOT="$(cd "$(dirname "$0")" && pwd)"
AAR="$BUILD/aar"
GEN="$BUILD/generated-sources/r"
CONF="$BUILD/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$GEN" "$CONF"
for aar in "$AAR"/*.aar; do
  [ -f "${aar%.aar}/AndroidManifest.xml" ] || unzip -q -o "$aar" -d "${aar%.aar}"
done
RES=(-S "$ROOT/src/main/res")
PKGS=()
for dir in "$AAR"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # This aapt takes ids only as <item type="id" name="..."/>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' {} +
    # The old support library is there for slidinguppanel's classes; androidx.core holds the
    # same resources under the same names, so only its R class is made.
    case "$dir" in */com.android.support.support-compat/) ;; *) RES+=(-S "$dir/res") ;; esac
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$BUILD/resources.ap_" --extra-packages "$EXTRA"
cat > "$CONF/test_config.properties" <<PROPS
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.fenrivik.allbanglafmradiobangladesh
PROPS
for dir in "$AAR"/*/; do
  case "$dir" in
    */androidx.test.monitor/) unzip -q -o "$dir/classes.jar" -d "$BUILD/test-classes" ;;
    *) unzip -q -o "$dir/classes.jar" -d "$BUILD/classes" ;;
  esac
done
