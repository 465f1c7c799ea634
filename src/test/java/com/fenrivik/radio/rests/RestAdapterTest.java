package com.fenrivik.radio.rests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrivik.radio.callbacks.CallbackCategoryDetail;
import com.fenrivik.radio.callbacks.CallbackHome;
import com.fenrivik.radio.callbacks.CallbackRadio;
import com.fenrivik.radio.callbacks.CallbackSettings;
import com.fenrivik.radio.callbacks.CallbackSocial;
import com.fenrivik.radio.models.Radio;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import backend.BackendStandIn;

/** Each request kind of the API, made through RestAdapter against the backend stand-in. */
public class RestAdapterTest {
    static BackendStandIn backend;
    static ApiInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        api = RestAdapter.createAPI(backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void settings() throws Exception {
        CallbackSettings resp = api.getSettings("YOUR_API_KEY").execute().body();
        assertEquals("ok", resp.status);
        assertEquals("off", resp.settings.ad_status);
        assertEquals("admob", resp.settings.ad_type);
        assertEquals(2, resp.settings.native_ad_index);
        assertEquals(8, resp.settings.native_ad_interval);
        assertEquals("radio_news", resp.settings.fcm_notification_topic);
        assertTrue(resp.settings.privacy_policy.startsWith("<h2>Privacy Policy</h2>"));
        assertEquals(backend.baseUrl() + "/page/more-apps", resp.settings.more_apps_url);
    }

    @Test
    public void home() throws Exception {
        CallbackHome resp = api.getHome("YOUR_API_KEY").execute().body();
        assertEquals("ok", resp.status);
        assertEquals(4, resp.featured.size());
        assertEquals("Padma FM", resp.featured.get(0).radio_name);
        assertEquals(4, resp.categories.size());
        assertEquals("2", resp.categories.get(1).cid);
        assertEquals("Music", resp.categories.get(1).category_name);
        assertEquals("5", resp.categories.get(1).radio_count);
        assertEquals(backend.baseUrl() + "/upload/category/music.png", resp.categories.get(1).category_image);
        assertEquals("12", resp.recent.get(0).radio_id);
        assertEquals(6, resp.random.size());
    }

    @Test
    public void secondPageOfRadios() throws Exception {
        CallbackRadio resp = api.getRadios(2, 5, "YOUR_API_KEY").execute().body();
        assertEquals("ok", resp.status);
        assertEquals(5, resp.count);
        assertEquals(12, resp.count_total);
        assertEquals(3, resp.pages);
        Radio first = resp.posts.get(0);
        assertEquals("6", first.radio_id);
        assertEquals("Morning Talk", first.radio_name);
        assertEquals("Talk", first.category_name);
        assertEquals(backend.baseUrl() + "/stream/talk", first.radio_url);
        assertEquals(backend.baseUrl() + "/upload/radio/talk.png", first.radio_image);
        assertEquals("10", resp.posts.get(4).radio_id);
    }

    @Test
    public void categoryDetail() throws Exception {
        CallbackCategoryDetail music = api.getCategoryDetail("2", 1, 1000, "YOUR_API_KEY").execute().body();
        assertEquals(5, music.count_total);
        for (Radio radio : music.posts) {
            assertEquals("Music", radio.category_name);
        }
        CallbackCategoryDetail unknown = api.getCategoryDetail("99", 1, 1000, "YOUR_API_KEY").execute().body();
        assertEquals("ok", unknown.status);
        assertEquals(0, unknown.count_total);
        assertEquals(0, unknown.posts.size());
    }

    @Test
    public void searchWithHits() throws Exception {
        CallbackRadio resp = api.getSearchResults("fm", 1, 1000, "YOUR_API_KEY").execute().body();
        assertEquals(4, resp.count_total);
        assertEquals("Padma FM", resp.posts.get(0).radio_name);
        assertEquals("Khulna News FM", resp.posts.get(3).radio_name);
    }

    @Test
    public void searchWithNoHit() throws Exception {
        CallbackRadio resp = api.getSearchResults("nothing like this", 1, 1000, "YOUR_API_KEY").execute().body();
        assertEquals("ok", resp.status);
        assertEquals(0, resp.count_total);
        assertEquals(0, resp.posts.size());
    }

    @Test
    public void social() throws Exception {
        CallbackSocial resp = api.getSocial("YOUR_API_KEY").execute().body();
        assertEquals("ok", resp.status);
        assertEquals(3, resp.social.size());
        assertEquals("YouTube", resp.social.get(1).name);
        assertEquals("you tube.png", resp.social.get(1).icon);
        assertEquals(backend.baseUrl() + "/page/youtube", resp.social.get(1).link);
    }
}
