/*
 * Static helpers for Activities: a self-showing interstitial ad, a connectivity check,
 * confirm-exit and about dialogs, a view-intent launcher and an installed-package test.
 * InterstitialGoster and displayInterstitial work as a pair through the static interstitial field.
 * The first creates and loads the ad, and the second is invoked from the load callback to show it.
 * Each dialog is built and shown on the Activity passed in.
 */
package social.networks.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Utils {

	/**
	 * Shared between InterstitialGoster, which assigns it, and displayInterstitial, which reads it
	 * when the load listener fires.
	 */
	public static InterstitialAd interstitial;
	public static void InterstitialGoster(final Activity ac){

		try{
			interstitial = new InterstitialAd(ac);

			interstitial.setAdUnitId("YOUR_AD_UNIT_ID");


			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);


			interstitial.setAdListener(new AdListener() {
				// Reached once loading succeeds, so the ad appears asynchronously, after
				// InterstitialGoster has returned.
				public void onAdLoaded() {
					displayInterstitial();
				}
			});

		}catch(Exception e){
			
		}

	}

	public static void displayInterstitial() {
		try{
			interstitial.show();
		}catch(Exception e){
			
		}
	}


	/**
	 * Returns a boxed Boolean. It is true when connected. It is false when not connected, after
	 * showing a dialog whose single button finishes the Activity, and also false when an exception
	 * occurs.
	 */
	public static Boolean InternetKontrol(final Activity ac){

		ConnectivityManager ConMgr = (ConnectivityManager)ac.getSystemService(Context.CONNECTIVITY_SERVICE);
		try{
			if (ConMgr.getActiveNetworkInfo() != null && ConMgr.getActiveNetworkInfo().isAvailable() && ConMgr.getActiveNetworkInfo().isConnected())
			{
				return true;
			}else{

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ac);
				alertDialogBuilder.setTitle(R.string.baglanti_hatasi);
				alertDialogBuilder.setMessage(R.string.internet_kontrol);
				alertDialogBuilder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener () {
					public void onClick(DialogInterface dialog, int id) {
						ac.finish();
					}
				});

				// show returns immediately, so false reaches the caller while the dialog is still
				// open.
				alertDialogBuilder.show();
				return false;
			}
		}catch(Exception e){
			return false;
		}
	}


	/**
	 * Confirms before closing: the R.string.hayir button only dismisses, while the R.string.evet
	 * button finishes the Activity.
	 */
	public static void AlertCikis(final Activity ac){

		String emin_misin = ac.getResources().getString(R.string.emin_misin);
		String hayir = ac.getResources().getString(R.string.hayir);
		String evet = ac.getResources().getString(R.string.evet);


		AlertDialog alert_back = new AlertDialog.Builder(ac).create();
		alert_back.setTitle(R.string.uygulama_kapatilacak);
		alert_back.setMessage(emin_misin);
		alert_back.setButton(hayir, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert_back.setButton2(evet, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{

				final Handler handler = new Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {

					}
				};
				handler.postDelayed(runnable, 1000);


				ac.finish();

			}
		});
		alert_back.show();

	}

	public static void AlertHakkinda(final Activity ac){
		String uygulama_hakkinda = ac.getResources().getString(R.string.uygulama_hakkinda);
		String uygulama_icerik = ac.getResources().getString(R.string.uygulama_icerik);
		String dil = ac.getResources().getString(R.string.dil);
		// Only an exact, case-sensitive match of "turkce" in R.string.dil swaps the resource body
		// for this fixed English text.
		if (dil.equals("turkce")){
			uygulama_icerik = "Thank you for downloading this application.\n\nIf you can press the star rating if you like the application in the main menu.\n\nBe sure to check our other apps ";
		}
		String diger_uygulamalar = ac.getResources().getString(R.string.diger_uygulamalar);
		String kapat = ac.getResources().getString(R.string.kapat);
		AlertDialog alert_back = new AlertDialog.Builder(ac).create();
		alert_back.setTitle(uygulama_hakkinda);
		alert_back.setMessage(uygulama_icerik);
		alert_back.setIcon(R.drawable.ic_launcher);
		alert_back.setCancelable(false);
		alert_back.setButton(diger_uygulamalar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The dialog also closes after this click, as AlertDialog buttons dismiss by
				// default.
				Utils.UrlyeGit(ac ,"https://play.google.com/store/apps/developer?id=ExampleDeveloper");

			}
		});
		alert_back.setButton2(kapat, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{

			}
		});
		alert_back.show();

	}

	/**
	 * Views the parsed address with whatever app handles it; with no handler, startActivity throws
	 * ActivityNotFoundException, which is not caught here.
	 */
	public static void UrlyeGit(Activity c, String Link){
		Intent site =  new Intent(Intent.ACTION_VIEW,Uri.parse(Link));
		c.startActivity(site);
	}


	/**
	 * A package the manager can't find makes getApplicationInfo throw NameNotFoundException,
	 * giving false; flags 0 requests no extra metadata.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		boolean sonuc;
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			sonuc = true;
		} catch (PackageManager.NameNotFoundException e) {
			sonuc = false;
		}
		return sonuc;
	}
	
}
