/*
 * Runs one set of tests against each of three Utils classes, picked by fully qualified name
 * through the parameterized runner. Their static methods are found and invoked by reflection, so
 * no Utils class is referenced at compile time. Each test gets a fresh Robolectric Activity. Each
 * test then checks the newest AlertDialog, its title, message and button labels. Every button
 * click is followed by idling the main looper before outcomes such as a finishing activity or a
 * started view intent are asserted.
 */
package comm.allsocialnetworks.almira;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The jobs of each of the three Utils classes, on an Activity that Robolectric builds. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The name pattern uses the class name string as each run's label, so a failure shows which
     * Utils class broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> classes() {
        // Each row becomes the single constructor argument; all three classes must expose public
        // static methods under the names that call() looks up.
        return Arrays.asList(new Object[][] {
                {"comm.allsocialnetworks.almira.Utils"}, {"social.networks.net.Utils"}, {"sssssss.emir.com.Utils"}});
    }

    private final String utils;
    private Activity activity;

    public UtilsTest(String utils) {
        this.utils = utils;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The first public method whose name matches is invoked with a null receiver, ignoring
     * parameter types, so each name must be unique among the class's public methods; a missing
     * name ends in NoSuchMethodException.
     */
    private Object call(String name, Object... args) throws Throwable {
        for (Method method : Class.forName(utils).getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets tests see the Utils method's own exception, which
                    // assertThrows in the link test relies on.
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static AlertDialog latest() {
        // Gives null when no dialog has been shown, which the first interstitial check depends on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs whatever the click posted to the main thread before the caller asserts
        // isShowing or isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTexts(AlertDialog dialog, int title, String message) {
        // The title is resolved from resources for the current locale; the message is compared
        // with the text passed in.
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void interstitialShowsOnceLoadedAndNothingBefore() throws Throwable {
        // The public static interstitial field is cleared so no ad from another test remains; with
        // it null, displayInterstitial must show nothing.
        Class.forName(utils).getField("interstitial").set(null, null);
        call("displayInterstitial");
        assertNull(latest());

        call("InterstitialGoster", activity);
        // The stub's loadAd posts its completion to the main looper, so idling marks the ad loaded
        // and calls the listener; a dialog is then expected without a separate displayInterstitial
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latest().isShowing());
        // The stub's dialog message is the ad unit id, so this checks which id the Utils class
        // set.
        assertEquals("YOUR_AD_UNIT_ID", shadowOf(latest()).getMessage().toString());
    }

    @Test
    public void networkCheckPassesWhenConnected() throws Throwable {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        assertEquals(true, call("InternetKontrol", activity));
        // A connected network must not raise any dialog.
        assertNull(latest());
    }

    @Test
    public void networkCheckFailsWithoutConnectedNetworkAndExitFinishes() throws Throwable {
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Available but still connecting counts as not connected.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals(false, call("InternetKontrol", activity));
        AlertDialog notConnected = latest();
        assertTexts(notConnected, R.string.baglanti_hatasi, activity.getString(R.string.internet_kontrol));

        // A null active network is the second failing path, and it must build a new dialog rather
        // than reuse the first.
        connectivity.setActiveNetworkInfo(null);
        assertEquals(false, call("InternetKontrol", activity));
        assertNotSame(notConnected, latest());
        assertEquals(activity.getString(R.string.exit), latest().getButton(BUTTON_POSITIVE).getText().toString());
        click(latest(), BUTTON_POSITIVE);
        // The exit button finishes the activity itself, not just the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitConfirmationNoDismissesYesFinishes() throws Throwable {
        call("AlertCikis", activity);
        AlertDialog dialog = latest();
        assertTexts(dialog, R.string.uygulama_kapatilacak, activity.getString(R.string.emin_misin));
        // The positive button carries R.string.hayir and must only dismiss, while the negative
        // one, R.string.evet, must finish the activity.
        assertEquals(activity.getString(R.string.hayir), dialog.getButton(BUTTON_POSITIVE).getText().toString());
        click(dialog, BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A fresh dialog is needed because the first one was dismissed.
        call("AlertCikis", activity);
        assertEquals(activity.getString(R.string.evet), latest().getButton(BUTTON_NEGATIVE).getText().toString());
        click(latest(), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutDialogIgnoresBackOpensOtherAppsAndCloses() throws Throwable {
        call("AlertHakkinda", activity);
        AlertDialog dialog = latest();
        assertTexts(dialog, R.string.uygulama_hakkinda, activity.getString(R.string.uygulama_icerik));
        assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
        // Staying open after back means the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        assertEquals(activity.getString(R.string.diger_uygulamalar),
                dialog.getButton(BUTTON_POSITIVE).getText().toString());
        click(dialog, BUTTON_POSITIVE);
        // The shadow records the started intent instead of launching anything.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());

        call("AlertHakkinda", activity);
        assertEquals(activity.getString(R.string.kapat), latest().getButton(BUTTON_NEGATIVE).getText().toString());
        click(latest(), BUTTON_NEGATIVE);
        assertFalse(latest().isShowing());
    }

    @Test
    @Config(qualifiers = "tr")
    public void aboutDialogInTurkishShowsFixedText() throws Throwable {
        assertEquals("turkce", activity.getString(R.string.dil));
        call("AlertHakkinda", activity);
        // The expected message is literal text, not a resource lookup, including its trailing
        // space.
        assertTexts(latest(), R.string.uygulama_hakkinda, "Thank you for downloading this application.\n\n"
                + "If you can press the star rating if you like the application in the main menu.\n\n"
                + "Be sure to check our other apps ");
    }

    @Test
    public void openLinkStartsViewAndThrowsWhenNothingCanOpenIt() throws Throwable {
        call("UrlyeGit", activity, "https://example.com/page");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());

        // With activity checking on, startActivity throws ActivityNotFoundException when no
        // activity resolves the intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertThrows(ActivityNotFoundException.class, () -> call("UrlyeGit", activity, "https://example.com/page"));
    }

    @Test
    public void installedCheck() throws Throwable {
        // The test app's own package is always installed; an unknown package name must give false.
        assertEquals(true, call("isAppInstalled", activity, activity.getPackageName()));
        assertEquals(false, call("isAppInstalled", activity, "com.example.not.installed"));
    }
}
