/*
 * Handles every click in the rating dialog, with one instance per button, by branching on the
 * index it was built with and changing RateDialogController's public state. Star taps light that
 * many stars, relabel the rate button and set ratingSelected and highRating. The exit button
 * always dismisses. The rate button acts on rated, highRating and ratingSelected: it can dismiss
 * with the host's slide-in animation, request the review flow, open a feedback mail intent, or
 * shake the stars.
 */
package app.dialogs;

import android.annotation.SuppressLint;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.safedk.android.utils.Logger;

import android.support.v4.media.TypedHolder;

import app.billing.MultiCallback;
import q1.g;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

@SuppressLint({"NonConstantResourceId", "DefaultLocale"})
public final class StarClickListener implements View.OnClickListener {

    // 0-4: star buttons, 5: exit button, any other value: rate button
    public final int index;

    // The controller whose views and flags every click reads and writes.
    public final RateDialogController dialog;

    public StarClickListener(RateDialogController dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            // Each star case lights stars 1 to index+1 and dims the rest; for example, index 2
            // lights three stars. Indexes 0 to 2 clear highRating and 3 to 4 set it.
            case 0 -> {
                dialog.star1.setImageResource(R.drawable.ic_star);
                dialog.star2.setImageResource(R.drawable.ic_star_dim);
                dialog.star3.setImageResource(R.drawable.ic_star_dim);
                dialog.star4.setImageResource(R.drawable.ic_star_dim);
                dialog.star5.setImageResource(R.drawable.ic_star_dim);
                dialog.rateText.setText(R.string.rate_now);
                dialog.ratingSelected = true;
                dialog.highRating = false;
            }
            case 1 -> {
                dialog.star1.setImageResource(R.drawable.ic_star);
                dialog.star2.setImageResource(R.drawable.ic_star);
                dialog.star3.setImageResource(R.drawable.ic_star_dim);
                dialog.star4.setImageResource(R.drawable.ic_star_dim);
                dialog.star5.setImageResource(R.drawable.ic_star_dim);
                dialog.rateText.setText(R.string.rate_now);
                dialog.ratingSelected = true;
                dialog.highRating = false;
            }
            case 2 -> {
                dialog.star1.setImageResource(R.drawable.ic_star);
                dialog.star2.setImageResource(R.drawable.ic_star);
                dialog.star3.setImageResource(R.drawable.ic_star);
                dialog.star4.setImageResource(R.drawable.ic_star_dim);
                dialog.star5.setImageResource(R.drawable.ic_star_dim);
                dialog.rateText.setText(R.string.rate_now);
                dialog.ratingSelected = true;
                dialog.highRating = false;
            }
            case 3 -> {
                dialog.star1.setImageResource(R.drawable.ic_star);
                dialog.star2.setImageResource(R.drawable.ic_star);
                dialog.star3.setImageResource(R.drawable.ic_star);
                dialog.star4.setImageResource(R.drawable.ic_star);
                dialog.star5.setImageResource(R.drawable.ic_star_dim);
                dialog.rateText.setText(R.string.rate_now);
                dialog.ratingSelected = true;
                dialog.highRating = true;
            }
            case 4 -> {
                dialog.star1.setImageResource(R.drawable.ic_star);
                dialog.star2.setImageResource(R.drawable.ic_star);
                dialog.star3.setImageResource(R.drawable.ic_star);
                dialog.star4.setImageResource(R.drawable.ic_star);
                dialog.star5.setImageResource(R.drawable.ic_star);
                dialog.rateText.setText(R.string.rate_now);
                dialog.ratingSelected = true;
                dialog.highRating = true;
            }
            // The dialog is dismissed in every case; the slide-in animation plays only for the
            // star prompt in exit mode when the host is a BatteryActivity.
            case 5 -> {
                dialog.dialog.dismiss();
                if (dialog.rated && dialog.exitMode && dialog.activity instanceof BatteryActivity) {
                    ((BatteryActivity) dialog.activity).playSlideInAnimation();
                }
            }
            default -> {
                // Any exception in this branch is swallowed, so a failure partway leaves the
                // remaining steps, including the dismiss, undone.
                try {
                    // With rated false, the exit confirmation is showing and this button is
                    // labelled as exit, so confirming just closes the dialog.
                    if (!dialog.rated) {
                        dialog.dialog.dismiss();
                        // Only the home screen has the exit animation; other hosts (settings) just
                        // close the dialog.
                        if (dialog.activity instanceof BatteryActivity) {
                            ((BatteryActivity) dialog.activity).playSlideInAnimation();
                        }
                    } else {
                        // Only a four- or five-star choice reaches the review flow; a lower or
                        // missing choice goes to the mail intent or the shake below.
                        if (dialog.highRating) {
                            // 1. Lấy Context an toàn
                            Context safeContext = dialog.activity.getApplicationContext();
                            // Falls back to the activity itself if no application context is
                            // returned.
                            if (safeContext == null) {
                                safeContext = dialog.activity;
                            }

                            TypedHolder manager = new TypedHolder(new g(safeContext));

                            // MultiCallback is built with code 17, the controller and the manager,
                            // and runs when the review-flow request finishes; this method does not
                            // wait for it.
                            manager.requestReviewFlow().addOnCompleteListener(new MultiCallback(17, dialog, manager));

                            // 4. Đóng Dialog
                            AppUtils.setAnalyticsEnabled(false);
                            // The dialog closes right away, before the review-flow request has
                            // completed.
                            dialog.dialog.dismiss();
                        } else {
                            if (dialog.ratingSelected) {
                                // The flag is written before the mail app is opened, so it is
                                // stored even if starting the intent fails.
                                dialog.prefs.setStaticBoolean("KEY_SHOW_RATE_DIALOG", true);
                                boolean useDefaultLoader = AppUtils.shouldUseDefaultLoader(dialog.activity);

                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                // ACTION_SENDTO with a mailto URI opens only mail apps, and the
                                // recipient is chosen by the same default-loader check used for
                                // ads.
                                intent.setData(Uri.parse("mailto:" + (useDefaultLoader ? "priority@contact.example" : "help@contact.example")));
                                intent.putExtra(Intent.EXTRA_SUBJECT, dialog.activity.getString(R.string.feed_back_string));
                                StarClickListener.startActivitySafely(dialog.activity, intent);
                                dialog.dialog.dismiss();
                                AppUtils.setAnalyticsEnabled(false);
                            } else {
                                // The rate button was pressed with no star chosen, so the star row
                                // shakes and the dialog stays open.
                                Animation animShake = AnimationUtils.loadAnimation(dialog.activity, R.anim.anim_shake_x);
                                dialog.starView.startAnimation(animShake);
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    // Logs a fixed message, returns on a null intent and otherwise starts the activity. It does
    // not catch errors, so if no app handles the intent, the exception reaches the caller, which
    // here is onClick's catch.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
