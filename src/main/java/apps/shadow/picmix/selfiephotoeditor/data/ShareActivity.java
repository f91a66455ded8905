/*
 * Shows the edited picture after it has been saved, and offers buttons that send it to other apps
 * through ACTION_SEND intents. Every share path gets the picture's uri from savedUri, which looks
 * up AppState.filePath in the media store. The app-specific paths first call isAppInstalled on
 * their target package and show a toast instead when that package is absent. The preview is read
 * from AppState.previewBitmap, so this screen relies on AppState holding the current picture's
 * path and bitmap when it opens.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.io.File;

import unnamed.AppState;
import unnamed.Toaster;

/**
 * A full-screen activity whose only state is the view references that onCreate fills in; all share
 * work happens in click handlers after creation.
 */
public class ShareActivity extends Activity {


    /**
     * Each button field stays null until onCreate binds it with findViewById from activity_share.
     */
    ImageView skypeButton;
    ImageView twitterButton;
    ImageView pinterestButton;



    ImageView whatsappButton;
    ImageView facebookButton;
    ImageView instagramButton;

    ImageView homeButton;

    ImageView shareImage;

    @Override
    protected void onDestroy() {
        super.onDestroy();
            }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws; the
        // fullscreen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_share);
        // The saved-picture toast is shown on every onCreate, so it appears again if the activity
        // is recreated, for example after a rotation.
        Toaster.show(ShareActivity.this,"Photo Saved in Gallery.", Toaster.Status.SUCCESS);

        homeButton = (ImageView) findViewById(R.id.tvhome);
        shareImage= (ImageView) findViewById(R.id.ivshareimage);
        whatsappButton = (ImageView) findViewById(R.id.sharewhatsapp);
        facebookButton = (ImageView) findViewById(R.id.share_facebook);
        instagramButton = (ImageView) findViewById(R.id.share_instagram);
        skypeButton = (ImageView) findViewById(R.id.share_skype);
        twitterButton = (ImageView) findViewById(R.id.share_twitter);
        pinterestButton = (ImageView) findViewById(R.id.share_pinterest);

        // Home opens SelectionActivity and finishes this screen, so pressing back there does not
        // return to the share screen.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShareActivity.this,SelectionActivity.class));
                finish();
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path sends the image straight to the one package with no chooser, and
                // unlike the other app buttons it adds no read-permission flag.
                if (isAppInstalled("com.whatsapp")) {

                    Uri uri = savedUri();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
                    sendIntent.setType("image/jpeg");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);

                } else {
                    Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook();
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToInstagram();
            }
        });

        skypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToSkype();
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToTwitter();
            }
        });

        // Pinterest goes through the general share chooser
        pinterestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithChooser();
            }
        });


        BitmapFactory.decodeFile(AppState.filePath);
        // The preview shows the bitmap kept in AppState, not a bitmap decoded from the saved file.
        shareImage.setImageBitmap(AppState.previewBitmap);


    }

    /**
     * Asks the package manager for the package's info; a NameNotFoundException means the package
     * is not installed, and any installed package returns true whether or not it can handle the
     * share.
     */
    private boolean isAppInstalled(String packageName) {

        boolean app_installed;
        try
        {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }
    private void shareToFacebook(){
        // The four app-specific share methods differ only in the package they check and target;
        // each builds the same image intent and shows the same toast when the package is missing.
        if (isAppInstalled("com.facebook.katana")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text");
            sendIntent.putExtra(Intent.EXTRA_TITLE, "" + getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_STREAM, savedUri());

            // This setType replaces the "text" type set above, so the intent goes out as
            // image/jpeg.
            sendIntent.setType("image/jpeg");

            // Lets the receiving app open the content uri that savedUri returns, which it could
            // not otherwise read.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setPackage("com.facebook.katana");

            // The chooser lists only the activities that the package restriction set just above
            // leaves.
            startActivity(Intent.createChooser(sendIntent, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
        }
    }
    private void shareToInstagram(){
        if (isAppInstalled("com.instagram.android")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text");
            sendIntent.putExtra(Intent.EXTRA_TITLE, "" + getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_STREAM, savedUri());

            sendIntent.setType("image/jpeg");

            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setPackage("com.instagram.android");

            startActivity(Intent.createChooser(sendIntent, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
        }
    }
    private void shareToSkype(){
        if (isAppInstalled("com.skype.raider")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text");
            sendIntent.putExtra(Intent.EXTRA_TITLE, "" + getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_STREAM, savedUri());

            sendIntent.setType("image/jpeg");

            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setPackage("com.skype.raider");

            startActivity(Intent.createChooser(sendIntent, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
        }
    }
    private void shareToTwitter(){
        if (isAppInstalled("com.twitter.android")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text");
            sendIntent.putExtra(Intent.EXTRA_TITLE, "" + getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_STREAM, savedUri());

            sendIntent.setType("image/jpeg");

            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setPackage("com.twitter.android");

            startActivity(Intent.createChooser(sendIntent, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
        }
    }
    private void shareWithChooser(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = savedUri();

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(intent, "Share image using"));
    }
    /**
     * The gallery's content uri of the saved picture, which the receiving app can open; the
     * file's own uri where the gallery does not list it.
     */
    private Uri savedUri() {
        // Matches the media store row whose DATA column equals the saved path and fetches only its
        // _ID; a path that the gallery has not indexed yields an empty cursor.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{AppState.filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } finally {
            // The finally block closes the cursor on both the early return and the fall-through
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.fromFile(new File(AppState.filePath));
    }
    /**
     * Only the default back behaviour runs, which finishes this screen and returns to the previous
     * activity in the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
