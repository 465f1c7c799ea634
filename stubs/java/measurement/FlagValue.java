// Stands in for a measurement flag value.
package measurement;

public class FlagValue {
}
