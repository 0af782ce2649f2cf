/*
 * Shows a rating prompt that either sends the user to this app's store page or collects written
 * feedback by email. The constructor starts loading a list of promo apps through the promo
 * library, and its listener drops the entry whose link contains this app's package name.
 * showRatingDialog goes straight to the store when no feedback address is set. Otherwise it shows
 * a dialog where a rating above 4 hides the feedback field and makes submit open the store, while
 * lower ratings make submit start an email with the typed text.
 */
package com.zennetec.spinsking;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import promo.apps.AppInfo;
import promo.apps.AppsListener;
import promo.apps.AppsLoaderTask;
import promo.apps.PromoApps;

import java.util.ArrayList;
import java.util.Arrays;

public class RatingDialog{
    private Context context;
    private String feedbackEmail ="";

    /**
     * This is the last rating chosen in the dialog, and showRatingDialog resets it to 1 each time
     * the dialog opens.
     */
    private float rating = 0;
    private static final Handler sHandler = new Handler();

    /**
     * The list is replaced as a whole when loading succeeds and stays empty until then.
     */
    private ArrayList<AppInfo> otherApps = new ArrayList<>();

    /**
     * This is package-visible, and when true the submit button text is drawn in the primaryText
     * color.
     */
    boolean highlightSubmit = false;


    public RatingDialog(final Context context, String appKey) {
        this.context = context;
        PromoApps.init(context);
        AppsLoaderTask loaderTask = new AppsLoaderTask(context, appKey, new AppsListener()
        {

            @Override
            public void onError(String message)
            {
                // The "" + concatenation turns a null message into the text "null" instead of
                // failing.
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAppsLoaded(AppInfo[] apps)
            {
                // The list is copied into an ArrayList because Arrays.asList returns a fixed-size
                // list that removeOwnApp could not remove from.
                otherApps = new ArrayList(Arrays.asList(apps));
                removeOwnApp();
            }
        });
        loaderTask.execute(new Void[0]);
    }

    private void openMarket() {
        // The market: scheme targets an installed store app, and if no activity handles it, the
        // catch falls back to the web page for the same package id.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    private void removeOwnApp() {
        // The loop stops at the first match, so at most one entry is removed, and breaking right
        // after remove avoids reading past the index shift the removal causes.
        for(int i=0;i<otherApps.size();i++){
            if (otherApps.get(i).getLink().contains(context.getPackageName())){
                otherApps.remove(i);
                break;
            }
        }
    }


    private void sendFeedbackEmail(String feedback) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps, and the subject
        // becomes the app's label followed by " feedback".
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", ""+feedbackEmail, null));
        i.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(
                context.getPackageManager()).toString() + " feedback");
        i.putExtra(Intent.EXTRA_TEXT, ""+feedback);
        context.startActivity(Intent.createChooser(i, "Send email..."));
    }


    /**
     * The value must not be null, because showRatingDialog calls isEmpty() on it, and an empty
     * string selects the direct-to-store path.
     */
    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void openRatingDialog() {
        showRatingDialog();
    }

    public void showRatingDialog() {
        if (feedbackEmail.isEmpty()) {
            openMarket();
        } else {
            // The reset to 1 means that submitting without touching the bar counts as a low rating
            // and sends feedback.
            rating =1;
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.rating_dialog_layout, null);
            RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
            final EditText feedbackField = dialogView.findViewById(R.id.feecbackEt);
            final Button submitButton = dialogView.findViewById(R.id.submitBtn);
            final AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();


            if (highlightSubmit) {
                submitButton.setTextColor(context.getResources().getColor(R.color.primaryText));
            }

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, 5 stars gives 5 > 4 and opens the store, while 4 stars sends
                    // the email, and the dialog is dismissed in both cases.
                    if (rating > 4) {
                        openMarket();
                    } else {
                        sendFeedbackEmail(feedbackField.getText().toString());
                    }
                    dialog.dismiss();
                }
            });


            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar r, float rating, boolean fromUser) {
                    // The float rating is kept as it is, so 4.5 stars open the store too.
                    RatingDialog.this.rating = rating;
                    // This uses the same threshold as submit, so the feedback field is hidden
                    // exactly when submit would open the store.
                    if (rating > 4f) {
                        feedbackField.setVisibility(View.GONE);
                    } else {
                        feedbackField.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }


}
