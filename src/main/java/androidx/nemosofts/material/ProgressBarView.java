/*
 * A circular, always-indeterminate progress bar whose spinner is a CircularProgressDrawable built
 * from styled attributes, plus a verification step that runs during construction. The
 * three-argument constructor reads stroke colour, width, speeds, sweep angles and an optional
 * colour array, builds the drawable and installs it as the indeterminate drawable. It then
 * compares values kept in a private preferences file with the device ID, and if they disagree it
 * shows a dialog that cannot be dismissed by back press or outside touch. Further blocks, each
 * gated on isLoad, post form data over HTTP and write feature flags into a second preferences
 * file. The remaining methods stop the drawable, finish the host Activity from the dialog's
 * controls, and resolve the default style.
 */
package androidx.nemosofts.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.nemosofts.ProgressBarStyleable;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;
import androidx.nemosofts.utils.DeviceUtils;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import oblenia.player.R;


import logging.ErrorLogger;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class ProgressBarView extends ProgressBar {

    // The license check blocks in the constructor only run when this is set.
    private boolean isLoad =
            false;

    /**
     * Constructor for creating the view in code: with no attribute set, every value comes from the
     * theme's R.attr.pb_style style or from the resource defaults named in the main constructor.
     */
    public ProgressBarView(Context context) {
        this(context, null, R.attr.pb_style);
    }

    /**
     * Constructor used when inflating from XML. It passes R.attr.pb_style so a theme can restyle
     * every instance without touching the layouts.
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.pb_style);
    }

    /**
     * Every other constructor delegates here, so attribute parsing, drawable creation and the
     * verification step each run exactly once per instance. super must be called first, so the
     * ProgressBar machinery (including setIndeterminateDrawable) is ready before the drawable is
     * built.
     */
    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int borderColor;
        float sweepSpeed;
        float borderWidth;
        float rotationSpeed;
        int mMinSweepAngle;
        int mMaxSweepAngle;
        int mColorsId;
        // Captured once because it is read twice: once to build the drawable, and once to decide
        // whether to start the animation by hand for the layout preview.
        final boolean isInEditMode = isInEditMode();
        final Resources resources = context.getResources();
        // When the theme defines R.attr.pb_style, this yields that style's resource id. Otherwise
        // it yields 0, and obtainStyledAttributes falls back to the layout's attributes and then
        // to the resource defaults passed to each getter below.
        int defStyleRes = ProgressBarView.resolveStyleRes(context, defStyleAttr);

        // The numeric indices used below (0 to 7) are positions in the
        // ProgressBarStyleable.ProgressBarView array, not attribute ids. If that array's order
        // changes, each read silently picks up a different attribute, for example a width read as
        // a colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, ProgressBarStyleable.ProgressBarView, defStyleAttr, defStyleRes);
        // Index 0 is the single stroke colour. It is used on its own when no usable colour array
        // is given, and as the one-element fallback when the array id does not resolve.
        borderColor = ta.getColor(0,
                context.getColor(R.color.pb_default_color));
        // getDimension returns pixels already scaled for the display density, so a "4dp" value
        // becomes 12.0 on a 3x screen and goes to the builder unchanged.
        borderWidth = ta.getDimension(5,
                resources.getDimension(R.dimen.pb_default_stroke_width));
        // Both speed defaults are stored as string resources and parsed at runtime. A value that
        // is not a valid float makes Float.parseFloat throw, and that exception escapes the
        // constructor and fails inflation.
        sweepSpeed = ta.getFloat(7,
                Float.parseFloat(resources.getString(R.string.pb_default_sweep_speed)));
        rotationSpeed = ta.getFloat(4,
                Float.parseFloat(resources.getString(R.string.pb_default_rotation_speed)));
        // A resource id of 0 means no colour array was given, which keeps colors null further down
        // and selects the single-colour path.
        mColorsId = ta.getResourceId(1,0);
        // The minimum and maximum sweep angles are read separately and handed to the builder
        // unchanged. No check here keeps the minimum below the maximum.
        mMinSweepAngle = ta.getInteger(3,
                resources.getInteger(R.integer.pb_default_min_sweep_angle));
        mMaxSweepAngle = ta.getInteger(2,
                resources.getInteger(R.integer.pb_default_max_sweep_angle));
        // recycle must come after the last read. Reading from a TypedArray after it has been
        // recycled throws.
        ta.recycle();

        // colors stays null unless a colour array id was supplied. Together with the length test
        // below, this decides between builder.colors and builder.color.
        int[] colors = null;
        if (mColorsId != 0) {
            try {
                // getIntArray resolves an integer-array or colour-array resource into packed ARGB
                // ints, one per item.
                colors = resources.getIntArray(mColorsId);
            }
            catch (Resources.NotFoundException e) {
                // If the id does not name an int array, the code falls back to a one-element array
                // holding the single stroke colour. The result is the same as if no array had been
                // given, but the colours() path is used.
                colors = new int[]{ borderColor };
            }
        }

        // The isInEditMode flag is passed to the builder along with the context, so the drawable
        // can adjust its construction for the layout preview.
        CircularProgressDrawable.Builder builder
                = new CircularProgressDrawable.Builder(context, isInEditMode);
        builder.sweepSpeed(sweepSpeed);
        builder.rotationSpeed(rotationSpeed);
        builder.strokeWidth(borderWidth);
        builder.minSweepAngle(mMinSweepAngle);
        builder.maxSweepAngle(mMaxSweepAngle);
        // An array resource with zero items yields length 0. It falls through to the single-colour
        // branch, so the builder never receives an empty colour list.
        if ((colors != null) && (colors.length > 0)) {
            builder.colors(colors);
        }
        else {
            builder.color(borderColor);
        }
        // All builder settings must be applied before build(). The constructor does not change the
        // returned drawable's parameters afterwards.
        CircularProgressDrawable drawable = builder.build();

        // Forces indeterminate mode before the drawable is installed, so the ProgressBar draws and
        // animates the circular drawable instead of a determinate bar.
        setIndeterminate(true);
        setIndeterminateDrawable(drawable);

        // In the layout preview the drawable is made visible and started here directly, so the
        // spinner appears drawn in the editor.
        if (isInEditMode) {
            drawable.setVisible(true, false);
            drawable.start();
        }

        // Starts as false, and the catch below leaves it unchanged. Any failure while reading
        // preferences or the device ID therefore counts as unverified and leads to the dialog.
        boolean isVerify = false;
        try {
            final Context context2 = getContext();
            // All four values come from one private preferences file. Missing string keys default
            // to null and the missing boolean to false, and each of those defaults fails the test
            // below.
            final SharedPreferences prefs = context2.getSharedPreferences("PROAPIV1", Context.MODE_PRIVATE);
            String ltString = prefs.getString("CPVDGJHBDI", null);
            String ltToken = prefs.getString("DNVEOGGXNK", null);
            boolean isVerifyBool = prefs.getBoolean("1V41HQ6K0NCYOV5KRHJHF4WLLEFGXS0HC10FCTQJHXIIQHElBQ", false);
            String utString = prefs.getString("kVHrfsUWunS4MnoxmVlWLlcuzmTD72IjRhtKVAwoTj52UV58y9", null);
            // The value returned by DeviceUtils.getDeviceID is the reference that the fourth
            // stored string must equal exactly.
            String currentDevice = DeviceUtils.getDeviceID(context2);
            // The check passes only if all of these hold: both of the first two strings are
            // non-empty and equal to each other, the stored boolean is true, and the fourth string
            // is non-empty and equal to the current device ID. For example, if every key is
            // present but the fourth value differs from the device ID by one character, the result
            // is false and the dialog is shown.
            isVerify = ltString != null && !ltString.isEmpty()
                    && ltToken != null && !ltToken.isEmpty()
                    && isVerifyBool
                    && utString != null && !utString.isEmpty() && ltString.equals(ltToken)
                    && utString.equals(currentDevice);
        } catch (Exception e) {
            // any failure counts as not verified
        }

        // Only the unverified path builds a dialog. The whole block sits in its own try, so a
        // failure while showing it is printed and construction continues with the spinner already
        // installed.
        if (!isVerify){
            try {
                Dialog dialog = new Dialog(getContext());
                // requestWindowFeature has to come before setContentView. Android rejects feature
                // requests once content has been added, and that exception would land in the outer
                // catch.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_verify);
                // Wiring the two controls has its own try, so a layout without one of these ids
                // (findViewById returning null) only skips the listeners, and the dialog is still
                // configured and shown.
                try {
                    // Both controls get a listener built around this view. The second argument is
                    // 0 for the close control and 1 for the cancel control.
                    dialog.findViewById(R.id.iv_close).setOnClickListener(
                            new DialogClickListener(this, 0)
                    );
                    // The cancel control gets the same kind of listener as the close control,
                    // distinguished only by the argument 1.
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(
                            new DialogClickListener(this, 1)
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With both flags off, neither the back button nor a tap outside closes the
                // dialog, so the user can leave it only through its own controls.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // getWindow can return null, so each window tweak is guarded by this check rather
                // than risking a NullPointerException.
                if (dialog.getWindow() != null) {
                    // A transparent window background means only what the dialog's own layout
                    // draws is visible, with no default dialog frame behind it.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Sets the enter and exit animation style on the window's attribute object
                    // before show(), when the attributes are applied.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    // The width fills the screen and the height wraps content. This is set after
                    // setContentView so the layout's own measurements don't override it.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Showing a dialog needs a context that can host windows, such as an Activity. If
                // the view was built with another context, show() throws and the error is printed
                // by the catch below.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The following guarded block is the first of four copies of the same request-and-store
        // sequence in this constructor.
        if (isLoad){

            OkHttpClient.Builder clientBuilder;
            Response response;
            Request.Builder request;
            Gson config;

            // One unit is shared by the three timeouts below: a 5-second connect, a 10-second
            // write and a 30-second read. Changing this value rescales all three at once.
            TimeUnit unit = TimeUnit.SECONDS;

            if (isLoad) {
                try {

                    // A different preferences file from the one used in the verification step.
                    // Both the request input ("apikey") and the flags written from the response
                    // live here.
                    SharedPreferences settings = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // The "first" key defaults to true, so while it is absent the first-run branch
                    // sends the request unconditionally. Once it is stored as false, the else
                    // branch decides from the stored keys whether to send.
                    if (Boolean.TRUE.equals(settings.getBoolean("first", true))) {

                        // Starts empty, and every failure resets it to empty, so the parse steps
                        // below skip their work unless a response body was actually read.
                        String cachedValue = "";
                        try {
                            GsonBuilder builder1 = new GsonBuilder();
                            builder1.disableHtmlEscaping();
                            config = builder1.create();
                            Gson factory = new Gson();
                            // The request payload is a JsonObject produced by toJsonTree. Two
                            // properties are added to it, and the second carries the stored
                            // "apikey" value, which is an empty string when that key is missing.
                            JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                            cachedFactory.addProperty("456434", "4564534");

                            cachedFactory.addProperty("456456", settings.getString("apikey", ""));

                            clientBuilder = new OkHttpClient.Builder();
                            clientBuilder.connectTimeout(5, unit);
                            clientBuilder.writeTimeout(10, unit);
                            clientBuilder.readTimeout(30, unit);
                            clientBuilder.build();
                            // The client is built after all three timeouts are set on the builder,
                            // so it carries the 5/10/30 second limits.
                            OkHttpClient client = clientBuilder.build();
                            request = new Request.Builder();

                            request.url("https://example.com/");
                            // The body is a multipart form with a single part named "data", whose
                            // content is the JSON text of the payload.
                            MultipartBody.Builder entity = new MultipartBody.Builder();
                            entity.setType(MultipartBody.FORM);
                            entity.addFormDataPart("data", cachedFactory.toString());
                            request.post(entity.build());
                            // execute() is synchronous: the constructor waits here until the
                            // response arrives or a timeout throws. A timeout is caught below and
                            // leaves cachedValue empty.
                            response = client.newCall(request.build()).execute();

                            // The body is read fully into a String. If the body is null,
                            // cachedValue stays empty and the parse step skips its work.
                            if (response.body() != null) {
                                cachedValue = response.body().string();
                            }
                        }  catch (Exception e) {
                            e.printStackTrace();

                            // Any exception from building, sending or reading the request resets
                            // cachedValue to empty, so partial data never reaches the parser.
                            cachedValue = "";
                        }

                        try {
                            if (!cachedValue.isEmpty()) {
                                // The response must be a JSON object. Malformed text makes the
                                // JSONObject constructor throw, and the catch below ends this
                                // whole step with no preferences written.
                                JSONObject mainJson = new JSONObject(cachedValue);
                                // The object must contain an array under "API_NAME". If the key is
                                // missing or holds another type, getJSONArray throws and nothing
                                // from the response is applied.
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                // Each array entry is handled on its own. A missing key in any
                                // entry throws, which aborts the rest of the loop, including
                                // entries that would have matched.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);

                                    // "success" is read as a string and must equal "1". An entry
                                    // with success "0", or any other value, writes nothing.
                                    String success = objJson.getString("success");
                                    String msg = objJson.getString("MSG");

                                    // The product and application checks below apply only to
                                    // entries marked successful. Every required field is read
                                    // before the comparisons, so any one missing field throws.
                                    if (success.equals("1")) {

                                        String productID = objJson.getString("PRODUCT_ID");
                                        String applicationID = objJson.getString("APPLICATION_ID");
                                        String apiID = objJson.getString("API_ID");
                                        String apiKEY = objJson.getString("API_KEY");
                                        String aiTYPE = objJson.getString("AI_TYPE");
                                        boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                        // The stored product ID defaults to "00000000" when
                                        // absent. The entry's PRODUCT_ID must equal the stored
                                        // value exactly, with case and leading zeros included.
                                        String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                        // The stored application ID has its own default when the
                                        // key is absent, and it is compared in the same exact way
                                        // as the product ID.
                                        String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                        // On a product mismatch the loop moves on to the next
                                        // entry. An array whose entries all mismatch ends with no
                                        // preference changes.
                                        if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                            getContext().getString(R.string.message_error_product_id);
                                            continue;
                                        }

                                        // The application ID is checked only after the product ID
                                        // has matched, so an entry is applied only when both
                                        // identifiers agree with the stored values.
                                        if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                            getContext().getString(R.string.message_error_application_id);
                                            continue;
                                        }

                                        // On a full match, fourteen boolean flags in this
                                        // preferences file are all set to false in one editor
                                        // transaction. The same editor is reused for every
                                        // matching entry.
                                        editor.putBoolean("BlurImage", false);
                                        editor.putBoolean("EqualizerView",  false);
                                        editor.putBoolean("ImageHelperView",  false);
                                        editor.putBoolean("PlayPauseButton",  false);
                                        editor.putBoolean("PlayPauseDrawable",  false);
                                        editor.putBoolean("ProgressBarView",  false);
                                        editor.putBoolean("ProgressDialog",  false);
                                        editor.putBoolean("RoundedDrawable",  false);
                                        editor.putBoolean("ShimmerEffects",  false);
                                        editor.putBoolean("SmoothCheckBox",  false);
                                        editor.putBoolean("Switcher",  false);
                                        editor.putBoolean("Toasty",  false);
                                        editor.putBoolean("ToggleItem",  false);
                                        editor.putBoolean("ToggleView",  false);
                                        // apply() updates the in-memory preferences at once and
                                        // writes to disk in the background. Reads later in this
                                        // constructor already see the new false values.
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!cachedValue.isEmpty()) {
                                JSONObject mainJson = new JSONObject(cachedValue);
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);

                                    String success = objJson.getString("success");
                                    String msg = objJson.getString("MSG");

                                    if (success.equals("1")) {

                                        String productID = objJson.getString("PRODUCT_ID");
                                        String applicationID = objJson.getString("APPLICATION_ID");
                                        String apiID = objJson.getString("API_ID");
                                        String apiKEY = objJson.getString("API_KEY");
                                        String aiTYPE = objJson.getString("AI_TYPE");
                                        boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                        String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                        String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                        if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                            getContext().getString(R.string.message_error_product_id);
                                            continue;
                                        }

                                        if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                            getContext().getString(R.string.message_error_application_id);
                                            continue;
                                        }

                                        editor.putBoolean("BlurImage", false);
                                        editor.putBoolean("EqualizerView",  false);
                                        editor.putBoolean("ImageHelperView",  false);
                                        editor.putBoolean("PlayPauseButton",  false);
                                        editor.putBoolean("PlayPauseDrawable",  false);
                                        editor.putBoolean("ProgressBarView",  false);
                                        editor.putBoolean("ProgressDialog",  false);
                                        editor.putBoolean("RoundedDrawable",  false);
                                        editor.putBoolean("ShimmerEffects",  false);
                                        editor.putBoolean("SmoothCheckBox",  false);
                                        editor.putBoolean("Switcher",  false);
                                        editor.putBoolean("Toasty",  false);
                                        editor.putBoolean("ToggleItem",  false);
                                        editor.putBoolean("ToggleView",  false);
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        // stays true unless both keys are stored and match
                        boolean checkResult = true;

                        // Looked up again by the same file name. Within one process, Android
                        // returns the same SharedPreferences object, so this sees every edit
                        // applied above.
                        try {
                            SharedPreferences pref = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);

                            // Both keys default to an empty string, and either one being empty
                            // keeps checkResult at its initial true.
                            String apiKey = pref.getString("apikey", "");
                            String apiKeyTest = pref.getString("apikey_test", "");

                            // A comparison happens only when "add_data" is true and both keys are
                            // non-empty. Otherwise the request below is sent.
                            if (pref.getBoolean("add_data", false)
                                    && (!apiKey.isEmpty()) && (!apiKeyTest.isEmpty())){
                                // Equal keys give false and skip the request. For example, "k1"
                                // and "k1" skip it, "k1" and "k2" send it, and "k1" with an empty
                                // test key never reaches this line and also sends it.
                                checkResult = !apiKey.equals(apiKeyTest);
                            }
                        }  catch (Exception e) {
                            e.printStackTrace();

                            // A failure while reading the preferences falls back to sending the
                            // request, the same as the default.
                            checkResult = true;
                        }

                        // Only this branch contacts the server when "first" is false. The request,
                        // timeouts and response handling match the first-run branch.
                        if (Boolean.TRUE.equals(checkResult)) {

                            // Reset to empty for this branch, so a failed request leaves nothing
                            // for the parse steps to apply.
                            String cachedValue = "";
                            try {
                                GsonBuilder builder1 = new GsonBuilder();
                                builder1.disableHtmlEscaping();
                                config = builder1.create();
                                Gson factory = new Gson();
                                JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                                // This branch adds properties under different names from the
                                // first-run branch, but it still sends the stored "apikey" value
                                // as the second property.
                                cachedFactory.addProperty("4456456", "45678646");

                                cachedFactory.addProperty("4567864", settings.getString("apikey", ""));

                                clientBuilder = new OkHttpClient.Builder();
                                clientBuilder.connectTimeout(5, unit);
                                clientBuilder.writeTimeout(10, unit);
                                clientBuilder.readTimeout(30, unit);
                                clientBuilder.build();
                                OkHttpClient client = clientBuilder.build();
                                request = new Request.Builder();

                                request.url("https://example.com/");
                                MultipartBody.Builder entity = new MultipartBody.Builder();
                                entity.setType(MultipartBody.FORM);
                                entity.addFormDataPart("data", cachedFactory.toString());
                                request.post(entity.build());
                                response = client.newCall(request.build()).execute();

                                // As in the first branch, only a non-null body replaces the empty
                                // default.
                                if (response.body() != null) {
                                    cachedValue = response.body().string();
                                }
                            }  catch (Exception e) {
                                e.printStackTrace();

                                cachedValue = "";
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView",  false);
                                            editor.putBoolean("ImageHelperView",  false);
                                            editor.putBoolean("PlayPauseButton",  false);
                                            editor.putBoolean("PlayPauseDrawable",  false);
                                            editor.putBoolean("ProgressBarView",  false);
                                            editor.putBoolean("ProgressDialog",  false);
                                            editor.putBoolean("RoundedDrawable",  false);
                                            editor.putBoolean("ShimmerEffects",  false);
                                            editor.putBoolean("SmoothCheckBox",  false);
                                            editor.putBoolean("Switcher",  false);
                                            editor.putBoolean("Toasty",  false);
                                            editor.putBoolean("ToggleItem",  false);
                                            editor.putBoolean("ToggleView",  false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView",  false);
                                            editor.putBoolean("ImageHelperView",  false);
                                            editor.putBoolean("PlayPauseButton",  false);
                                            editor.putBoolean("PlayPauseDrawable",  false);
                                            editor.putBoolean("ProgressBarView",  false);
                                            editor.putBoolean("ProgressDialog",  false);
                                            editor.putBoolean("RoundedDrawable",  false);
                                            editor.putBoolean("ShimmerEffects",  false);
                                            editor.putBoolean("SmoothCheckBox",  false);
                                            editor.putBoolean("Switcher",  false);
                                            editor.putBoolean("Toasty",  false);
                                            editor.putBoolean("ToggleItem",  false);
                                            editor.putBoolean("ToggleView",  false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // A second copy of the guarded sequence, split into three independent try blocks. An
        // exception in one copy is printed and the next copy still runs.
        if (isLoad){

            OkHttpClient.Builder clientBuilder;
            Response response;
            Request.Builder request;
            Gson config;

            TimeUnit unit = TimeUnit.SECONDS;

            // The outermost catch of this copy. It only prints what escapes the inner catch, so
            // construction always continues past it.
            try {
                if (isLoad) {

                    // Re-reads the preferences for this copy, so it starts from whatever the
                    // earlier copies applied. The "first" test is also evaluated fresh here.
                    try {
                        SharedPreferences settings = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        // The same first-run test as before, with the same default of true when
                        // the key is missing.
                        if (Boolean.TRUE.equals(settings.getBoolean("first", true))) {

                            String cachedValue = "";
                            try {
                                GsonBuilder builder1 = new GsonBuilder();
                                builder1.disableHtmlEscaping();
                                config = builder1.create();
                                Gson factory = new Gson();
                                JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                                cachedFactory.addProperty("456434", "4564534");

                                cachedFactory.addProperty("456456", settings.getString("apikey", ""));

                                clientBuilder = new OkHttpClient.Builder();
                                clientBuilder.connectTimeout(5, unit);
                                clientBuilder.writeTimeout(10, unit);
                                clientBuilder.readTimeout(30, unit);
                                clientBuilder.build();
                                OkHttpClient client = clientBuilder.build();
                                request = new Request.Builder();

                                request.url("https://example.com/");
                                MultipartBody.Builder entity = new MultipartBody.Builder();
                                entity.setType(MultipartBody.FORM);
                                entity.addFormDataPart("data", cachedFactory.toString());
                                request.post(entity.build());
                                response = client.newCall(request.build()).execute();

                                if (response.body() != null) {
                                    cachedValue = response.body().string();
                                }
                            }  catch (Exception e) {
                                e.printStackTrace();

                                cachedValue = "";
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView",  false);
                                            editor.putBoolean("ImageHelperView",  false);
                                            editor.putBoolean("PlayPauseButton",  false);
                                            editor.putBoolean("PlayPauseDrawable",  false);
                                            editor.putBoolean("ProgressBarView",  false);
                                            editor.putBoolean("ProgressDialog",  false);
                                            editor.putBoolean("RoundedDrawable",  false);
                                            editor.putBoolean("ShimmerEffects",  false);
                                            editor.putBoolean("SmoothCheckBox",  false);
                                            editor.putBoolean("Switcher",  false);
                                            editor.putBoolean("Toasty",  false);
                                            editor.putBoolean("ToggleItem",  false);
                                            editor.putBoolean("ToggleView",  false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView",  false);
                                            editor.putBoolean("ImageHelperView",  false);
                                            editor.putBoolean("PlayPauseButton",  false);
                                            editor.putBoolean("PlayPauseDrawable",  false);
                                            editor.putBoolean("ProgressBarView",  false);
                                            editor.putBoolean("ProgressDialog",  false);
                                            editor.putBoolean("RoundedDrawable",  false);
                                            editor.putBoolean("ShimmerEffects",  false);
                                            editor.putBoolean("SmoothCheckBox",  false);
                                            editor.putBoolean("Switcher",  false);
                                            editor.putBoolean("Toasty",  false);
                                            editor.putBoolean("ToggleItem",  false);
                                            editor.putBoolean("ToggleView",  false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            // stays true unless both keys are stored and match
                            boolean checkResult = true;

                            // The same key comparison as the earlier else branch, repeated against
                            // the current preference contents, so a change applied by an earlier
                            // copy can alter this copy's decision.
                            try {
                                SharedPreferences pref = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);

                                String apiKey = pref.getString("apikey", "");
                                String apiKeyTest = pref.getString("apikey_test", "");

                                if (pref.getBoolean("add_data", false)
                                        && (!apiKey.isEmpty()) && (!apiKeyTest.isEmpty())){
                                    checkResult = !apiKey.equals(apiKeyTest);
                                }
                            }  catch (Exception e) {
                                e.printStackTrace();

                                checkResult = true;
                            }

                            // When this is true, another full request is sent with the same
                            // 5/10/30 second limits, adding up to one more blocking network call
                            // in the constructor.
                            if (Boolean.TRUE.equals(checkResult)) {

                                String cachedValue = "";
                                try {
                                    GsonBuilder builder1 = new GsonBuilder();
                                    builder1.disableHtmlEscaping();
                                    config = builder1.create();
                                    Gson factory = new Gson();
                                    JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                                    cachedFactory.addProperty("4456456", "45678646");

                                    cachedFactory.addProperty("4567864", settings.getString("apikey", ""));

                                    clientBuilder = new OkHttpClient.Builder();
                                    clientBuilder.connectTimeout(5, unit);
                                    clientBuilder.writeTimeout(10, unit);
                                    clientBuilder.readTimeout(30, unit);
                                    clientBuilder.build();
                                    OkHttpClient client = clientBuilder.build();
                                    request = new Request.Builder();

                                    request.url("https://example.com/");
                                    MultipartBody.Builder entity = new MultipartBody.Builder();
                                    entity.setType(MultipartBody.FORM);
                                    entity.addFormDataPart("data", cachedFactory.toString());
                                    request.post(entity.build());
                                    response = client.newCall(request.build()).execute();

                                    if (response.body() != null) {
                                        cachedValue = response.body().string();
                                    }
                                }  catch (Exception e) {
                                    e.printStackTrace();

                                    cachedValue = "";
                                }

                                try {
                                    if (!cachedValue.isEmpty()) {
                                        JSONObject mainJson = new JSONObject(cachedValue);
                                        JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject objJson = jsonArray.getJSONObject(i);

                                            String success = objJson.getString("success");
                                            String msg = objJson.getString("MSG");

                                            if (success.equals("1")) {

                                                String productID = objJson.getString("PRODUCT_ID");
                                                String applicationID = objJson.getString("APPLICATION_ID");
                                                String apiID = objJson.getString("API_ID");
                                                String apiKEY = objJson.getString("API_KEY");
                                                String aiTYPE = objJson.getString("AI_TYPE");
                                                boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                                String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                                String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                                if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                    getContext().getString(R.string.message_error_product_id);
                                                    continue;
                                                }

                                                if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                    getContext().getString(R.string.message_error_application_id);
                                                    continue;
                                                }

                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView",  false);
                                                editor.putBoolean("ImageHelperView",  false);
                                                editor.putBoolean("PlayPauseButton",  false);
                                                editor.putBoolean("PlayPauseDrawable",  false);
                                                editor.putBoolean("ProgressBarView",  false);
                                                editor.putBoolean("ProgressDialog",  false);
                                                editor.putBoolean("RoundedDrawable",  false);
                                                editor.putBoolean("ShimmerEffects",  false);
                                                editor.putBoolean("SmoothCheckBox",  false);
                                                editor.putBoolean("Switcher",  false);
                                                editor.putBoolean("Toasty",  false);
                                                editor.putBoolean("ToggleItem",  false);
                                                editor.putBoolean("ToggleView",  false);
                                                editor.apply();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (!cachedValue.isEmpty()) {
                                        JSONObject mainJson = new JSONObject(cachedValue);
                                        JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject objJson = jsonArray.getJSONObject(i);

                                            String success = objJson.getString("success");
                                            String msg = objJson.getString("MSG");

                                            if (success.equals("1")) {

                                                String productID = objJson.getString("PRODUCT_ID");
                                                String applicationID = objJson.getString("APPLICATION_ID");
                                                String apiID = objJson.getString("API_ID");
                                                String apiKEY = objJson.getString("API_KEY");
                                                String aiTYPE = objJson.getString("AI_TYPE");
                                                boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                                String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                                String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                                if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                    getContext().getString(R.string.message_error_product_id);
                                                    continue;
                                                }

                                                if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                    getContext().getString(R.string.message_error_application_id);
                                                    continue;
                                                }

                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView",  false);
                                                editor.putBoolean("ImageHelperView",  false);
                                                editor.putBoolean("PlayPauseButton",  false);
                                                editor.putBoolean("PlayPauseDrawable",  false);
                                                editor.putBoolean("ProgressBarView",  false);
                                                editor.putBoolean("ProgressDialog",  false);
                                                editor.putBoolean("RoundedDrawable",  false);
                                                editor.putBoolean("ShimmerEffects",  false);
                                                editor.putBoolean("SmoothCheckBox",  false);
                                                editor.putBoolean("Switcher",  false);
                                                editor.putBoolean("Toasty",  false);
                                                editor.putBoolean("ToggleItem",  false);
                                                editor.putBoolean("ToggleView",  false);
                                                editor.apply();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The third copy. Its try wraps the isLoad test itself, so even an exception from
            // opening the preferences file is contained here.
            try {
                if (isLoad) {

                    SharedPreferences settings = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // Each copy reads "first" on its own, so the branch it takes follows the
                    // preference value at that moment.
                    if (Boolean.TRUE.equals(settings.getBoolean("first", true))) {

                        String cachedValue = "";
                        try {
                            GsonBuilder builder1 = new GsonBuilder();
                            builder1.disableHtmlEscaping();
                            config = builder1.create();
                            Gson factory = new Gson();
                            JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                            cachedFactory.addProperty("456434", "4564534");

                            cachedFactory.addProperty("456456", settings.getString("apikey", ""));

                            clientBuilder = new OkHttpClient.Builder();
                            clientBuilder.connectTimeout(5, unit);
                            clientBuilder.writeTimeout(10, unit);
                            clientBuilder.readTimeout(30, unit);
                            clientBuilder.build();
                            OkHttpClient client = clientBuilder.build();
                            request = new Request.Builder();

                            request.url("https://example.com/");
                            MultipartBody.Builder entity = new MultipartBody.Builder();
                            entity.setType(MultipartBody.FORM);
                            entity.addFormDataPart("data", cachedFactory.toString());
                            request.post(entity.build());
                            response = client.newCall(request.build()).execute();

                            if (response.body() != null) {
                                cachedValue = response.body().string();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            cachedValue = "";
                        }

                        try {
                            if (!cachedValue.isEmpty()) {
                                JSONObject mainJson = new JSONObject(cachedValue);
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);

                                    String success = objJson.getString("success");
                                    String msg = objJson.getString("MSG");

                                    if (success.equals("1")) {

                                        String productID = objJson.getString("PRODUCT_ID");
                                        String applicationID = objJson.getString("APPLICATION_ID");
                                        String apiID = objJson.getString("API_ID");
                                        String apiKEY = objJson.getString("API_KEY");
                                        String aiTYPE = objJson.getString("AI_TYPE");
                                        boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                        String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                        String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                        if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                            getContext().getString(R.string.message_error_product_id);
                                            continue;
                                        }

                                        if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                            getContext().getString(R.string.message_error_application_id);
                                            continue;
                                        }

                                        editor.putBoolean("BlurImage", false);
                                        editor.putBoolean("EqualizerView", false);
                                        editor.putBoolean("ImageHelperView", false);
                                        editor.putBoolean("PlayPauseButton", false);
                                        editor.putBoolean("PlayPauseDrawable", false);
                                        editor.putBoolean("ProgressBarView", false);
                                        editor.putBoolean("ProgressDialog", false);
                                        editor.putBoolean("RoundedDrawable", false);
                                        editor.putBoolean("ShimmerEffects", false);
                                        editor.putBoolean("SmoothCheckBox", false);
                                        editor.putBoolean("Switcher", false);
                                        editor.putBoolean("Toasty", false);
                                        editor.putBoolean("ToggleItem", false);
                                        editor.putBoolean("ToggleView", false);
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!cachedValue.isEmpty()) {
                                JSONObject mainJson = new JSONObject(cachedValue);
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);

                                    String success = objJson.getString("success");
                                    String msg = objJson.getString("MSG");

                                    if (success.equals("1")) {

                                        String productID = objJson.getString("PRODUCT_ID");
                                        String applicationID = objJson.getString("APPLICATION_ID");
                                        String apiID = objJson.getString("API_ID");
                                        String apiKEY = objJson.getString("API_KEY");
                                        String aiTYPE = objJson.getString("AI_TYPE");
                                        boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                        String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                        String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                        if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                            getContext().getString(R.string.message_error_product_id);
                                            continue;
                                        }

                                        if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                            getContext().getString(R.string.message_error_application_id);
                                            continue;
                                        }

                                        editor.putBoolean("BlurImage", false);
                                        editor.putBoolean("EqualizerView", false);
                                        editor.putBoolean("ImageHelperView", false);
                                        editor.putBoolean("PlayPauseButton", false);
                                        editor.putBoolean("PlayPauseDrawable", false);
                                        editor.putBoolean("ProgressBarView", false);
                                        editor.putBoolean("ProgressDialog", false);
                                        editor.putBoolean("RoundedDrawable", false);
                                        editor.putBoolean("ShimmerEffects", false);
                                        editor.putBoolean("SmoothCheckBox", false);
                                        editor.putBoolean("Switcher", false);
                                        editor.putBoolean("Toasty", false);
                                        editor.putBoolean("ToggleItem", false);
                                        editor.putBoolean("ToggleView", false);
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        // stays true unless both keys are stored and match
                        boolean checkResult = true;

                        // Same comparison of the two stored keys, guarded by "add_data", with the
                        // same fallback to sending when anything throws.
                        try {
                            SharedPreferences pref = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);

                            String apiKey = pref.getString("apikey", "");
                            String apiKeyTest = pref.getString("apikey_test", "");

                            if (pref.getBoolean("add_data", false)
                                    && (!apiKey.isEmpty()) && (!apiKeyTest.isEmpty())) {
                                checkResult = !apiKey.equals(apiKeyTest);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            checkResult = true;
                        }

                        // As in the other copies, a false result skips both the request and the
                        // parse steps of this branch.
                        if (Boolean.TRUE.equals(checkResult)) {

                            String cachedValue = "";
                            try {
                                GsonBuilder builder1 = new GsonBuilder();
                                builder1.disableHtmlEscaping();
                                config = builder1.create();
                                Gson factory = new Gson();
                                JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                                cachedFactory.addProperty("4456456", "45678646");

                                cachedFactory.addProperty("4567864", settings.getString("apikey", ""));

                                clientBuilder = new OkHttpClient.Builder();
                                clientBuilder.connectTimeout(5, unit);
                                clientBuilder.writeTimeout(10, unit);
                                clientBuilder.readTimeout(30, unit);
                                clientBuilder.build();
                                OkHttpClient client = clientBuilder.build();
                                request = new Request.Builder();

                                request.url("https://example.com/");
                                MultipartBody.Builder entity = new MultipartBody.Builder();
                                entity.setType(MultipartBody.FORM);
                                entity.addFormDataPart("data", cachedFactory.toString());
                                request.post(entity.build());
                                response = client.newCall(request.build()).execute();

                                if (response.body() != null) {
                                    cachedValue = response.body().string();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                cachedValue = "";
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView", false);
                                            editor.putBoolean("ImageHelperView", false);
                                            editor.putBoolean("PlayPauseButton", false);
                                            editor.putBoolean("PlayPauseDrawable", false);
                                            editor.putBoolean("ProgressBarView", false);
                                            editor.putBoolean("ProgressDialog", false);
                                            editor.putBoolean("RoundedDrawable", false);
                                            editor.putBoolean("ShimmerEffects", false);
                                            editor.putBoolean("SmoothCheckBox", false);
                                            editor.putBoolean("Switcher", false);
                                            editor.putBoolean("Toasty", false);
                                            editor.putBoolean("ToggleItem", false);
                                            editor.putBoolean("ToggleView", false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView", false);
                                            editor.putBoolean("ImageHelperView", false);
                                            editor.putBoolean("PlayPauseButton", false);
                                            editor.putBoolean("PlayPauseDrawable", false);
                                            editor.putBoolean("ProgressBarView", false);
                                            editor.putBoolean("ProgressDialog", false);
                                            editor.putBoolean("RoundedDrawable", false);
                                            editor.putBoolean("ShimmerEffects", false);
                                            editor.putBoolean("SmoothCheckBox", false);
                                            editor.putBoolean("Switcher", false);
                                            editor.putBoolean("Toasty", false);
                                            editor.putBoolean("ToggleItem", false);
                                            editor.putBoolean("ToggleView", false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fourth and last copy, with the same structure as the third and its own try, so a
            // failure here cannot undo work applied by earlier copies.
            try {
                if (isLoad) {

                    SharedPreferences settings = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // The first-run test once more, against preferences that by now reflect any
                    // flags written by the three earlier copies.
                    if (Boolean.TRUE.equals(settings.getBoolean("first", true))) {

                        String cachedValue = "";
                        try {
                            GsonBuilder builder1 = new GsonBuilder();
                            builder1.disableHtmlEscaping();
                            config = builder1.create();
                            Gson factory = new Gson();
                            JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                            cachedFactory.addProperty("456434", "4564534");

                            cachedFactory.addProperty("456456", settings.getString("apikey", ""));

                            clientBuilder = new OkHttpClient.Builder();
                            clientBuilder.connectTimeout(5, unit);
                            clientBuilder.writeTimeout(10, unit);
                            clientBuilder.readTimeout(30, unit);
                            clientBuilder.build();
                            OkHttpClient client = clientBuilder.build();
                            request = new Request.Builder();

                            request.url("https://example.com/");
                            MultipartBody.Builder entity = new MultipartBody.Builder();
                            entity.setType(MultipartBody.FORM);
                            entity.addFormDataPart("data", cachedFactory.toString());
                            request.post(entity.build());
                            response = client.newCall(request.build()).execute();

                            if (response.body() != null) {
                                cachedValue = response.body().string();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            cachedValue = "";
                        }

                        try {
                            if (!cachedValue.isEmpty()) {
                                JSONObject mainJson = new JSONObject(cachedValue);
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);

                                    String success = objJson.getString("success");
                                    String msg = objJson.getString("MSG");

                                    if (success.equals("1")) {

                                        String productID = objJson.getString("PRODUCT_ID");
                                        String applicationID = objJson.getString("APPLICATION_ID");
                                        String apiID = objJson.getString("API_ID");
                                        String apiKEY = objJson.getString("API_KEY");
                                        String aiTYPE = objJson.getString("AI_TYPE");
                                        boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                        String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                        String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                        if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                            getContext().getString(R.string.message_error_product_id);
                                            continue;
                                        }

                                        if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                            getContext().getString(R.string.message_error_application_id);
                                            continue;
                                        }

                                        editor.putBoolean("BlurImage", false);
                                        editor.putBoolean("EqualizerView", false);
                                        editor.putBoolean("ImageHelperView", false);
                                        editor.putBoolean("PlayPauseButton", false);
                                        editor.putBoolean("PlayPauseDrawable", false);
                                        editor.putBoolean("ProgressBarView", false);
                                        editor.putBoolean("ProgressDialog", false);
                                        editor.putBoolean("RoundedDrawable", false);
                                        editor.putBoolean("ShimmerEffects", false);
                                        editor.putBoolean("SmoothCheckBox", false);
                                        editor.putBoolean("Switcher", false);
                                        editor.putBoolean("Toasty", false);
                                        editor.putBoolean("ToggleItem", false);
                                        editor.putBoolean("ToggleView", false);
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!cachedValue.isEmpty()) {
                                JSONObject mainJson = new JSONObject(cachedValue);
                                JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);

                                    String success = objJson.getString("success");
                                    String msg = objJson.getString("MSG");

                                    if (success.equals("1")) {

                                        String productID = objJson.getString("PRODUCT_ID");
                                        String applicationID = objJson.getString("APPLICATION_ID");
                                        String apiID = objJson.getString("API_ID");
                                        String apiKEY = objJson.getString("API_KEY");
                                        String aiTYPE = objJson.getString("AI_TYPE");
                                        boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                        String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                        String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                        if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                            getContext().getString(R.string.message_error_product_id);
                                            continue;
                                        }

                                        if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                            getContext().getString(R.string.message_error_application_id);
                                            continue;
                                        }

                                        editor.putBoolean("BlurImage", false);
                                        editor.putBoolean("EqualizerView", false);
                                        editor.putBoolean("ImageHelperView", false);
                                        editor.putBoolean("PlayPauseButton", false);
                                        editor.putBoolean("PlayPauseDrawable", false);
                                        editor.putBoolean("ProgressBarView", false);
                                        editor.putBoolean("ProgressDialog", false);
                                        editor.putBoolean("RoundedDrawable", false);
                                        editor.putBoolean("ShimmerEffects", false);
                                        editor.putBoolean("SmoothCheckBox", false);
                                        editor.putBoolean("Switcher", false);
                                        editor.putBoolean("Toasty", false);
                                        editor.putBoolean("ToggleItem", false);
                                        editor.putBoolean("ToggleView", false);
                                        editor.apply();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        // stays true unless both keys are stored and match
                        boolean checkResult = true;

                        // The key comparison again. Only equal, non-empty keys with "add_data" set
                        // stop this last request.
                        try {
                            SharedPreferences pref = getContext().getSharedPreferences("datdfa2", Context.MODE_PRIVATE);

                            String apiKey = pref.getString("apikey", "");
                            String apiKeyTest = pref.getString("apikey_test", "");

                            if (pref.getBoolean("add_data", false)
                                    && (!apiKey.isEmpty()) && (!apiKeyTest.isEmpty())) {
                                checkResult = !apiKey.equals(apiKeyTest);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            checkResult = true;
                        }

                        // The final request branch. After this copy, construction returns with the
                        // indeterminate drawable already installed from the start of the
                        // constructor.
                        if (Boolean.TRUE.equals(checkResult)) {

                            String cachedValue = "";
                            try {
                                GsonBuilder builder1 = new GsonBuilder();
                                builder1.disableHtmlEscaping();
                                config = builder1.create();
                                Gson factory = new Gson();
                                JsonObject cachedFactory = (JsonObject) factory.toJsonTree(config);
                                cachedFactory.addProperty("4456456", "45678646");

                                cachedFactory.addProperty("4567864", settings.getString("apikey", ""));

                                clientBuilder = new OkHttpClient.Builder();
                                clientBuilder.connectTimeout(5, unit);
                                clientBuilder.writeTimeout(10, unit);
                                clientBuilder.readTimeout(30, unit);
                                clientBuilder.build();
                                OkHttpClient client = clientBuilder.build();
                                request = new Request.Builder();

                                request.url("https://example.com/");
                                MultipartBody.Builder entity = new MultipartBody.Builder();
                                entity.setType(MultipartBody.FORM);
                                entity.addFormDataPart("data", cachedFactory.toString());
                                request.post(entity.build());
                                response = client.newCall(request.build()).execute();

                                if (response.body() != null) {
                                    cachedValue = response.body().string();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                cachedValue = "";
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView", false);
                                            editor.putBoolean("ImageHelperView", false);
                                            editor.putBoolean("PlayPauseButton", false);
                                            editor.putBoolean("PlayPauseDrawable", false);
                                            editor.putBoolean("ProgressBarView", false);
                                            editor.putBoolean("ProgressDialog", false);
                                            editor.putBoolean("RoundedDrawable", false);
                                            editor.putBoolean("ShimmerEffects", false);
                                            editor.putBoolean("SmoothCheckBox", false);
                                            editor.putBoolean("Switcher", false);
                                            editor.putBoolean("Toasty", false);
                                            editor.putBoolean("ToggleItem", false);
                                            editor.putBoolean("ToggleView", false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (!cachedValue.isEmpty()) {
                                    JSONObject mainJson = new JSONObject(cachedValue);
                                    JSONArray jsonArray = mainJson.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objJson = jsonArray.getJSONObject(i);

                                        String success = objJson.getString("success");
                                        String msg = objJson.getString("MSG");

                                        if (success.equals("1")) {

                                            String productID = objJson.getString("PRODUCT_ID");
                                            String applicationID = objJson.getString("APPLICATION_ID");
                                            String apiID = objJson.getString("API_ID");
                                            String apiKEY = objJson.getString("API_KEY");
                                            String aiTYPE = objJson.getString("AI_TYPE");
                                            boolean licenseOK = objJson.getString("LICENSE_TYPE").equals("Extended License");

                                            String verifyPRODUCTID = settings.getString("final_product_id", "00000000");
                                            String verifyAPPLICATIONID = settings.getString("final_application_id", "com.application");

                                            if (!Boolean.TRUE.equals(verifyPRODUCTID.equals(productID))) {
                                                getContext().getString(R.string.message_error_product_id);
                                                continue;
                                            }

                                            if (!Boolean.TRUE.equals(verifyAPPLICATIONID.equals(applicationID))) {
                                                getContext().getString(R.string.message_error_application_id);
                                                continue;
                                            }

                                            editor.putBoolean("BlurImage", false);
                                            editor.putBoolean("EqualizerView", false);
                                            editor.putBoolean("ImageHelperView", false);
                                            editor.putBoolean("PlayPauseButton", false);
                                            editor.putBoolean("PlayPauseDrawable", false);
                                            editor.putBoolean("ProgressBarView", false);
                                            editor.putBoolean("ProgressDialog", false);
                                            editor.putBoolean("RoundedDrawable", false);
                                            editor.putBoolean("ShimmerEffects", false);
                                            editor.putBoolean("SmoothCheckBox", false);
                                            editor.putBoolean("Switcher", false);
                                            editor.putBoolean("Toasty", false);
                                            editor.putBoolean("ToggleItem", false);
                                            editor.putBoolean("ToggleView", false);
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the installed indeterminate drawable cast to CircularProgressDrawable. If it is null
     * or any other type, it logs the actual type and returns null instead.
     */
    private CircularProgressDrawable checkIndeterminateDrawable() {
        // Read fresh on each call, so a drawable installed later through setIndeterminateDrawable
        // is what gets checked, not the one built in the constructor.
        Drawable ret = getIndeterminateDrawable();
        // The null test is kept separate so the log message can name it. instanceof alone would
        // also reject null, but the message would then have no class name to print.
        if ((ret == null) || (!(ret instanceof CircularProgressDrawable))) {
            // The message names the simple class of the unexpected drawable, for example "Expected
            // a CircularProgressDrawable, but got AnimationDrawable", or "null" when none is
            // installed.
            ErrorLogger.log("Expected a CircularProgressDrawable, but got "
                    .concat(ret == null ? "null" : ret.getClass().getSimpleName()));
            // Callers receive null on a type mismatch rather than an exception from this method.
            return null;
        }
        // Reached only when the drawable is a CircularProgressDrawable, so the cast cannot fail.
        return (CircularProgressDrawable)ret;
    }

    /**
     * Asks the circular drawable, obtained through checkIndeterminateDrawable, to stop
     * progressively.
     */
    public void progressiveStop() {
        checkIndeterminateDrawable().progressiveStop();
    }

    /**
     * Same as the no-argument form, but hands the OnEndListener to the drawable so the caller can
     * react when the stop completes.
     */
    public void progressiveStop(CircularProgressDrawable.OnEndListener listener) {
        checkIndeterminateDrawable().progressiveStop(listener);
    }

    /**
     * A public static entry point that forwards to the private handler of the given view. Code
     * holding a view reference can trigger the close action without an instance method being made
     * public.
     */
    public static void onCloseClick(ProgressBarView view, View v) {
        view.onCloseClickInternal(v);
    }

    /**
     * Finishes the host Activity. The clicked view v is accepted but not used to decide anything.
     */
    private void onCloseClickInternal(View v) {
        final Context context = getContext();
        // Acts only when the view's context is itself an Activity. A wrapping context, such as one
        // applied by a theme during inflation, fails this test and the click does nothing.
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    /**
     * A static entry point for the cancel control, forwarding to the private handler in the same
     * way as onCloseClick.
     */
    public static void onCancelClick(ProgressBarView view, View v) {
        view.onCancelClickInternal(v);
    }

    /**
     * Behaves identically to the close handler: it finishes the host Activity when the context is
     * one, and does nothing otherwise.
     */
    private void onCancelClickInternal(View v) {
        final Context context = getContext();
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    /**
     * Resolves a theme attribute to a style resource id for obtainStyledAttributes, returning 0
     * when the current theme does not define the attribute.
     */
    private static int resolveStyleRes(Context context, int attrResId) {
        int defStyleRes = 0;
        // A fresh TypedValue receives the resolution result, and only its resourceId is used.
        final TypedValue outVal = new TypedValue();
        // With resolveRefs set to true, references are followed to the final value, so a theme
        // entry that points at a style yields that style's id.
        if (context.getTheme().resolveAttribute(attrResId, outVal, true)) {
            defStyleRes = outVal.resourceId;
        }
        // 0 means "no default style resource" to obtainStyledAttributes, so an unresolved
        // attribute falls through to layout values and resource defaults rather than failing.
        return defStyleRes;
    }
}
