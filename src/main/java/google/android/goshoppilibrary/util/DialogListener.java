/*
 * Static helpers that build and show AlertDialogs from one message string, plus a toast helper. A
 * message containing "@" is split so the part before it becomes the title and the part after it
 * the body; otherwise the app name is the title. The dialog variants differ in what their button
 * does: nothing, finish the Activity, open this package's store listing, or return to HomeScreen
 * with the "login" extra set to "no".
 */
package google.android.goshoppilibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.homescreen.HomeScreen;

public class DialogListener implements DialogInterface.OnClickListener {

    Context context;
    public DialogListener(Context context) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public static void createDAlertDialog(final Context context,String message,boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // "Title@Body" gives title "Title" and body "Body"; "A@B@C" drops "C"; "Title@" splits
        // into one part, so amsg[1] throws; a null message throws at contains.
        if(message.contains("@")){
            String[] amsg = message.split("@");
            builder.setTitle(amsg[0]);
            builder.setMessage(amsg[1]);
        } else{
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage(message);
        }
        // With false, the back key and touches outside cannot dismiss the dialog, only its buttons
        // can.
        builder.setCancelable(cancel);
        builder.setNeutralButton("CANCEL",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    }
                });

        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
        // getButton is called after show() so the buttons exist; pageHeader must be a string
        // Color.parseColor accepts, such as #RRGGBB, or this throws.
        alert.getButton(alert.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppColors.pageHeader));
        alert.getButton(alert.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppColors.pageHeader));
        alert.getButton(alert.BUTTON_NEUTRAL).setTextColor(Color.parseColor(AppColors.pageHeader));
    }

    public static void createAlertDialog(final Context context,String message,boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(message.contains("@")){
            String[] amsg = message.split("@");
            builder.setTitle(amsg[0]);
            builder.setMessage(amsg[1]);
        } else{
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage(message);
        }
        builder.setCancelable(cancel);
        builder.setNeutralButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(alert.BUTTON_POSITIVE).setTextColor(Color.parseColor(AppColors.pageHeader));
        alert.getButton(alert.BUTTON_NEGATIVE).setTextColor(Color.parseColor(AppColors.pageHeader));
        alert.getButton(alert.BUTTON_NEUTRAL).setTextColor(Color.parseColor(AppColors.pageHeader));
    }

    /**
     * The context must be an Activity, since OK casts it and finishes it; this variant leaves the
     * buttons in their default color.
     */
    public static void closeDAlertDialog(final Context context,String message,boolean cancel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(message.contains("@")){
            String[] amsg = message.split("@");
            builder.setTitle(amsg[0]);
            builder.setMessage(amsg[1]);
        } else{
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage(message);
        }
        builder.setCancelable(cancel);
        builder.setNeutralButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                ((Activity)context).finish();
            }
        });
        builder.show();
    }

    /**
     * OK opens the store app's listing for this package and then finishes the Activity; if no app
     * handles the market scheme, the web listing opens instead and the Activity stays open.
     */
    public static void createDAlertDialogAppStoreLink(final Activity context,String message,boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(message.contains("@")){
            String[] amsg = message.split("@");
            builder.setTitle(amsg[0]);
            builder.setMessage(amsg[1]);
        } else{
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage(message);
        }
        builder.setCancelable(cancel);
        builder.setNeutralButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                final String appPackageName = context.getPackageName();
                // Open the Play Store app, falling back to the web page when it is missing
                try {
                    Intent appInent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appPackageName));
                    context.startActivity(appInent);
                    context.finish();
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });

        builder.show();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeScreen in the back
     * stack, and HomeScreen receives "login" set to "no".
     */
    public static void createSessionAlertDialog(final Context context,String message,boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(message.contains("@")){
            String[] amsg = message.split("@");
            builder.setTitle(amsg[0]);
            builder.setMessage(amsg[1]);
        } else{
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage(message);
        }
        builder.setCancelable(cancel);

        builder.setNeutralButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                Intent homeScreen = new Intent(context, HomeScreen.class);
                homeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeScreen.putExtra("login", "no");
                context.startActivity(homeScreen);
            }
        });
        builder.show();
    }

    /**
     * Prefixing "" turns a null message into the text "null" instead of failing.
     */
    public static void createToastDialog(final Activity context,String message) {
        Toast.makeText(context, ""+message,
                Toast.LENGTH_SHORT).show();
    }
}
