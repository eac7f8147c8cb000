/*
 * Exercises the SDK's service implementations end to end against a MockWebServer dispatched by
 * ReceiptServicesServer. Before each test, the server property points ServiceGenerator at that
 * server and INTERNET is granted. The SDK is then initialised, and the AccessTokenManager and
 * ActivationManager singletons are dropped so each test builds fresh ones. After each test the
 * property is cleared and offline mode is turned off. The tests call services directly, map
 * responses with the mappers and inspect recorded requests through take().
 */
package com.microblink.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.microblink.core.internal.CoreSdk;
import com.microblink.core.internal.LicenseResponse;
import com.microblink.core.internal.QualifyPromotionMapper;
import com.microblink.core.internal.SurveyResponseMapper;
import com.microblink.core.internal.UnQualifyPromotionsMapper;
import com.microblink.core.internal.WebScanResultsMapper;
import com.microblink.core.internal.services.ActivationFilter;
import com.microblink.core.internal.services.AggregateRequest;
import com.microblink.core.internal.services.EReceipt;
import com.microblink.core.internal.services.LicenseServiceImpl;
import com.microblink.core.internal.services.LongTailMerchant;
import com.microblink.core.internal.services.LongTailMerchantServiceImpl;
import com.microblink.core.internal.services.LookupSearch;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.core.internal.services.ProductIntelServiceImpl;
import com.microblink.core.internal.services.PromotionQuery;
import com.microblink.core.internal.services.PromotionServiceImpl;
import com.microblink.core.internal.services.Promotions;
import com.microblink.core.internal.services.Receipt;
import com.microblink.core.internal.services.ReceiptServiceImpl;
import com.microblink.core.internal.services.SearchByAudienceUser;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.network.CampaignApi;
import com.microblink.stubs.ReceiptServicesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The services as the SDK joins them, run against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private Application app;

    @Before
    public void pointServicesAtStandIn() {
        server.setDispatcher(new ReceiptServicesServer());
        // This is set before initialize, so services created afterwards target this server.
        System.setProperty(ServiceGenerator.SERVER_PROPERTY, server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        BlinkReceiptCoreSdk.initialize(app);
        // Dropping the cached singletons makes getInstance rebuild them, so no token or activation
        // held in memory by an earlier test is reused.
        AccessTokenManager.instance = null;
        ActivationManager.instance = null;
    }

    @After
    public void clear() {
        System.clearProperty(ServiceGenerator.SERVER_PROPERTY);
        // Offline mode is shared SDK state. Resetting it keeps the offline test from cutting later
        // tests off from the server.
        BlinkReceiptCoreSdk.networkOffline(false);
    }

    @Test
    public void sdkStartsWithItsVersion() {
        assertEquals(app, BlinkReceiptCoreSdk.applicationContext());
        assertTrue(BlinkReceiptCoreSdk.sdk() instanceof CoreSdk);
        assertFalse("the native library answers", BlinkReceiptCoreSdk.sdk().storageToken().isEmpty());
        assertEquals("1.0.0", BlinkReceiptCoreSdk.versionName(app));
        assertEquals("1", BlinkReceiptCoreSdk.versionCode(app));
    }

    @Test
    public void offlineAnswersEveryCallLocally() throws Exception {
        // With networkOffline(true), calls never reach the server. The form call gets a local 400
        // whose error body carries the offline flag, the long-tail service returns null, and the
        // request count stays zero.
        BlinkReceiptCoreSdk.networkOffline(true);
        retrofit2.Response<String> response = ServiceGenerator.getInstance().createService(CampaignApi.class)
                .submitForm("https://promotions.example/api/any", Collections.singletonMap("a", "b")).execute();

        assertEquals(400, response.code());
        assertEquals("{\"offline\":true,\"message\":\"Offline Status: true\"}", response.errorBody().string());
        assertNull(new LongTailMerchantServiceImpl().merchant(merchant("Corner Store")));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void licenceIsSentAndRefused() throws Exception {
        // The server refuses this licence, so success is false and no token comes back. The
        // response's toString still includes the device id that was sent.
        LicenseResponse response = new LicenseServiceImpl().checkLicense(
                License.newBuilder().name("app").token("key").idfv("device-1").os("android").build());

        assertFalse(response.success());
        assertNull(response.token());
        RecordedRequest request = take();
        assertEquals("/api/licensees", request.getPath());
        // The serialised licence nests device_info inside a device object.
        assertTrue(request.getBody().readUtf8().contains("\"device\":{\"device_info\":{"));
        assertTrue(response.toString().contains("device-1"));
    }

    @Test
    public void productIntelligenceRefusesWithoutLicence() {
        // Runnable::run executes the task's work on the calling thread, so getResult can be read
        // at once without waiting.
        Task<ProductIntelLookupResults> task = new ProductIntelServiceImpl(app, "token").search(Runnable::run,
                Collections.singletonList(LookupSearch.newBuilder().description("MILK").build()),
                1, null, null, false, false);

        // The search completes with null results and sends nothing to the server.
        assertNull(task.getResult().data().results());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void promotionsAreSearchedValidatedAndLogged() {
        PromotionServiceImpl service = new PromotionServiceImpl();
        // The expected slugs contain the user id and the coordinates passed in, so these checks
        // show both reached the server.
        SearchByAudienceUser audience = service.search("u1", new LatLng(45.5, 15.9));
        assertEquals("user-u1", audience.targeted().get(0).slug());
        assertEquals("near-45.5,15.9", audience.untargeted().get(0).slug());

        Promotions promotions = service.promotions("r1", query(Arrays.asList("milk", "bread"), true));
        List<Promotion> qualified = new QualifyPromotionMapper().transform(promotions.qualified());
        // The two slugs, milk and bread, give two qualified promotions. The first is expected to
        // reward 1.25 and to qualify on product indexes 0 and 1.
        assertEquals(2, qualified.size());
        // compareTo ignores scale, so 1.25 matches however many decimals the mapper keeps.
        assertEquals(0, new BigDecimal("1.25").compareTo(qualified.get(0).reward()));
        assertEquals(Collections.singletonList(Arrays.asList(0, 1)), qualified.get(0).qualifications());
        Survey survey = new SurveyResponseMapper().map(promotions.surveys()).get(0);
        assertEquals("How was your visit to Corner Store?", survey.questions().get(0).text());
        assertEquals("05/17/2024", survey.endDate());

        // debug reports the promotion result with its code, fields and duration. The expected
        // string is the server's success reply.
        assertEquals("promotion logs successful!",
                service.debug(promotions.code(), promotions.fields(), promotions, "r1", promotions.duration()));
    }

    @Test
    public void promotionsOfOneSlugMergeAndSumTheirRewards() {
        // The same slug is queried twice. QualifyPromotionMapper merges the promotions into one:
        // the rewards add up as 1.25 + 1.25 = 2.50, and both qualification entries are kept.
        Promotions promotions = new PromotionServiceImpl().promotions("r1",
                query(Arrays.asList("milk", "milk"), true));
        List<Promotion> merged = new QualifyPromotionMapper().transform(promotions.qualified());

        assertEquals(1, merged.size());
        assertEquals(0, new BigDecimal("2.50").compareTo(merged.get(0).reward()));
        assertEquals(2, merged.get(0).qualifications().size());
    }

    @Test
    public void unqualifiedPromotionsCarryTheirFirstError() {
        // With withProducts false the query carries no products, so milk does not qualify. The
        // mapper then keeps the first error, code 1 with its message.
        Promotions promotions = new PromotionServiceImpl().promotions("r1",
                query(Collections.singletonList("milk"), false));
        Promotion promotion = new UnQualifyPromotionsMapper().transform(promotions.unqualified()).get(0);

        assertEquals("milk", promotion.slug());
        assertEquals(1, promotion.errorCode());
        assertEquals("no qualifying products", promotion.errorMessage());
    }

    @Test
    public void receiptIsFetchedWithItsFrameAndMappedToScanResults() {
        ReceiptServiceImpl service = new ReceiptServiceImpl();
        Receipt receipt = service.information("BR 42").receipt();
        // WebScanResultsMapper turns the fetched receipt into ScanResults. The id, quantity and
        // qualified reward are expected to match what the server sent.
        ScanResults results = new WebScanResultsMapper(new Date()).transform(receipt).results();

        assertEquals("BR 42", results.blinkReceiptId());
        assertEquals(2f, results.products().get(0).quantity().value(), 0f);
        assertEquals(0, new BigDecimal("0.30").compareTo(results.qualified().get(0).reward()));
        // frame downloads the first image's URL and decodes it into a Bitmap. The expected width
        // of 4 shows the bytes were decoded.
        Bitmap frame = service.frame(receipt.images().get(0).imageUrl());
        assertEquals(4, frame.getWidth());

        // Results come back in request order, so the second EReceipt carries the second request's
        // order number.
        List<EReceipt> aggregated = service.aggregateResults(Arrays.asList(
                new AggregateRequest("BR 1", "Shop", "A-1"), new AggregateRequest("BR 2", "Shop", "A-2")));
        assertEquals("A-2", aggregated.get(1).orderNumber());
    }

    @Test
    public void longTailMerchantIsDetected() throws Exception {
        // The guessed name comes back as the detected merchant name.
        assertEquals("Corner Store", new LongTailMerchantServiceImpl().merchant(merchant("Corner Store"))
                .merchantDetection().merchantName());
        String form = take().getBody().readUtf8();
        // The form holds the city but not the empty address, so a blank field is dropped before
        // posting.
        assertTrue(form.contains("city=Zagreb"));
        assertFalse(form.contains("address"));
    }

    @Test
    public void accessTokenAndActivationsGoWithTheRequests() throws Exception {
        // The token and the activation are saved first, and then the singletons are dropped.
        // loadAccessToken and cache must therefore read them back from storage rather than from
        // memory.
        AccessTokenManager.getInstance(app).currentAccessToken(new AccessToken(7, "token-7"));
        ActivationManager.getInstance(app).add(new Activation("milk", new Date()));
        AccessTokenManager.instance = null;
        ActivationManager.instance = null;
        assertTrue(AccessTokenManager.getInstance(app).loadAccessToken());
        assertTrue(ActivationManager.getInstance(app).cache());

        // Only activations that pass the milk filter are attached to the query as pvpActivations.
        PromotionQuery query = query(Collections.singletonList("milk"), true).pvpActivations(
                new ActivationFilter(Collections.singletonList("milk"))
                        .filter(ActivationManager.getInstance(app).activations()));
        new PromotionServiceImpl().promotions("r1", query);
        // Clearing the token and the activations afterwards keeps them from reaching later tests
        // through storage.
        AccessTokenManager.getInstance(app).updateAccessToken(null, true);
        ActivationManager.getInstance(app).clear();

        RecordedRequest request = take();
        // The token text goes out as Api-Token, the numeric id as uid and the package name as
        // X-Requested-With. The form body carries the activation's slug.
        assertEquals("token-7", request.getHeader("Api-Token"));
        assertEquals("7", request.getHeader("uid"));
        assertEquals(app.getPackageName(), request.getHeader("X-Requested-With"));
        assertTrue(request.getBody().readUtf8().contains("activation_dates%5B0%5D%5Bslug%5D=milk"));
    }

    private RecordedRequest take() throws InterruptedException {
        // takeRequest gives null after five seconds instead of blocking, and the assertion turns
        // that into a failure.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        return request;
    }

    private static LongTailMerchant merchant(String guess) {
        // Besides the guess, the city is the only location field with content; the address is
        // empty and the rest are null.
        return new LongTailMerchant(guess, "", "Zagreb", null, null, null);
    }

    private static PromotionQuery query(List<String> slugs, boolean withProducts) {
        // With withProducts true, the query holds two products, upc 111 and 222. With false it
        // holds null, and the unqualified-promotion test relies on that.
        List<Product> products = withProducts ? Arrays.asList(
                Product.newBuilder().upc("111").build(), Product.newBuilder().upc("222").build()) : null;
        // The submission date is fixed, so the request's content never depends on when the test
        // runs.
        return new PromotionQuery(null, "Corner Store", 1, null, null, 12.5f, null, products, false, null)
                .slugs(slugs)
                .submissionDate(new Date(1715940000000L));
    }
}
