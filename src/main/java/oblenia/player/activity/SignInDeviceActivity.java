/*
 * Shows a landscape sign-in screen keyed to this device. It reads the device id, shows it as text
 * and as a QR code, and asks the server for users linked to that id. The request runs through
 * ApiRequestTask with a SignInDeviceCallback holding this activity, and items, deviceList,
 * progressBar and emptyContainer are public fields that the callback can reach. updateEmptyState
 * switches between the list and an inflated empty row depending on whether items holds anything;
 * onCreate calls it directly when there is no network.
 */
package oblenia.player.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import callbacks.ApiRequestTask;
import app.callbacks.InsetsPaddingListener;
import callbacks.SignInDeviceCallback;
import app.callbacks.SignInDeviceClickListener;

import ui.ThemeApplier;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.WriterException;

import storage.DateStateStore;

import insets.ViewInsets;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;

import com.google.zxing.common.BitMatrix;

import prefs.AppPreferences;

import theme.ThemeUtils;

import window.WindowUtils;

public class SignInDeviceActivity extends BaseActivity {

    /**
     * Starts as N/A and is replaced in onCreate before the text, the QR code or the request uses
     * it.
     */
    public String deviceId = "N/A";
    public ArrayList items;
    public RecyclerView deviceList;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    public ImageView qrCodeView;
    public ProgressDialog progressDialog;
    public AdsHelper apiClient;
    public DatabaseHelper dnsRepository;
    public AppPreferences settings;

    public static final int NO_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(21));

        WindowUtils.setupWindow(SignInDeviceActivity.this);
        WindowUtils.setupSystemBars(SignInDeviceActivity.this);
        WindowUtils.setupLayout(SignInDeviceActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);

        deviceId = DeviceUtils.getDeviceID(SignInDeviceActivity.this);
        ((TextView) findViewById(R.id.tv_device_id)).setText(deviceId);

        qrCodeView = findViewById(R.id.iv_qr_code);
        // The null check lets a layout without iv_qr_code skip the QR step entirely.
        if (qrCodeView != null) {
            // The bitmap is square, with its side taken from the _100sdp dimension, so its pixel
            // size follows screen density.
            int size = getResources().getDimensionPixelSize(R.dimen._100sdp);
            Bitmap bitmap;
            try {
                // Draws the device id as a black and white QR code
                BitMatrix grid = new QRCodeWriter().encode(deviceId, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                // Each cell is copied one pixel at a time. For a 300-pixel side that is 90,000
                // setPixel calls, all inside onCreate.
                for (int x = 0; x < size; x++) {
                    for (int y = 0; y < size; y++) {
                        boolean isSet = grid.get(x, y);
                        bitmap.setPixel(x, y, isSet ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException e) {
                // An encoding failure leaves bitmap null, and the QR view is then hidden rather
                // than left empty.
                bitmap = null;
            }
            if (bitmap != null) {
                qrCodeView.setVisibility(View.VISIBLE);
                qrCodeView.setImageBitmap(bitmap);
            } else {
                qrCodeView.setVisibility(View.GONE);
            }
        }

        apiClient = new AdsHelper(SignInDeviceActivity.this);
        settings = new AppPreferences(SignInDeviceActivity.this);
        dnsRepository = new DatabaseHelper(SignInDeviceActivity.this);

        // items is created before the network check because updateEmptyState reads it on the
        // offline path.
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInDeviceClickListener(this, 0));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInDeviceClickListener(this, 1));

        findViewById(R.id.btn_vpn).setVisibility(DateStateStore.matches((SharedPreferences) settings.sharedPreferences, "is_oven", true, Boolean.TRUE) ?
                View.VISIBLE : View.GONE);

        deviceList = findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(SignInDeviceActivity.this);
        llm.setOrientation(RecyclerView.VERTICAL);
        deviceList.setLayoutManager(llm);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        deviceList.setItemAnimator(itemAnimator);
        deviceList.setNestedScrollingEnabled(false);

        // When offline, no request is made: a toast is built and the empty row is shown at once.
        if (!NetworkUtils.isConnected(SignInDeviceActivity.this)) {
            Toasty.makeText(SignInDeviceActivity.this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            updateEmptyState();
        } else {
            // get_device_user is requested with three empty arguments and the device id;
            // SignInDeviceCallback receives this activity and the integer 1.
            new ApiRequestTask(
                    new SignInDeviceCallback(this, 1),
                    apiClient.getApiRequest("get_device_user", "", "", "", deviceId)
            ).execute();
        }


        // Registered with this activity as owner, so the callback follows this activity's
        // lifecycle.
        a1 callback = new a1(this, 16);
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    public void updateEmptyState() {
        // With items present the list is shown. The empty branch leaves deviceList's visibility
        // unchanged.
        if (!items.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls show one empty row, not a stack of
            // them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and then added to the container; its tv_empty_msg_sub view
            // is hidden first.
            View rowEmpty = inflater.inflate(R.layout.row_empty, null);
            rowEmpty.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(rowEmpty);
        }
    }
}
