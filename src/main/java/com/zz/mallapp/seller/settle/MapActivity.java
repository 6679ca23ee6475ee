/*
 * Lists places around the device and returns the one the seller taps. initData sets up the list
 * and reads the newest cached location. With no location it only shows a toast and the list stays
 * empty; otherwise search reverse-geocodes that point off the main thread and hands the rows to
 * the adapter. initListener turns a tapped row into the result intent and finishes.
 */
package com.zz.mallapp.seller.settle;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.PoiAdapter;
import com.zz.mallapp.util.Divider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Location picker for the settle forms. The places near the last known location come from the
 * platform's Geocoder as PoiItem rows; a tap returns the row's address as "content" with its
 * province, city, district ("country"), "lat" and "lon". Callers open it after the location
 * permission is granted.
 */
public class MapActivity extends BaseMvpActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initData; initListener dereferences it, so initData has to run first.
     */
    PoiAdapter poiAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("选择位置");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0), 0, 0, 0));
        poiAdapter = new PoiAdapter();
        recyclerView.setAdapter(poiAdapter);
        // Only cached fixes are read and no location update is requested, so a device with no fix
        // from any enabled provider gets the toast.
        Location location = getLocation();
        if (location == null) {
            msgToast("定位失败，请打开定位后重试");
            return;
        }
        search(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void initListener() {
        poiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PoiItem item = poiAdapter.getItem(position);
                Intent intent = new Intent();
                // content joins province, city, district and snippet with no separator. For the
                // fallback row the first three are empty, so content is just the coordinate text;
                // lat and lon are put as doubles.
                intent.putExtra("content", item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                intent.putExtra("province", item.getProvinceName());
                intent.putExtra("city", item.getCityName());
                intent.putExtra("country", item.getAdName());
                intent.putExtra("lat", item.getLatLonPoint().getLatitude());
                intent.putExtra("lon", item.getLatLonPoint().getLongitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The newest last known fix among the enabled providers, or null when there is none.
     */
    private Location getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers. A later fix replaces the current best
        // only when it is strictly newer, so on a tie the provider listed first wins.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Looks the places up on the io scheduler. Without a Geocoder answer the list holds the
     * location itself, so a position can still be chosen.
     */
    private void search(double lat, double lon) {
        showLoading();
        Observable.fromCallable(() -> {
            List<PoiItem> list = new ArrayList<>();
            List<Address> addresses = null;
            if (Geocoder.isPresent()) {
                try {
                    // At most 10 addresses are requested, and the blocking call runs inside
                    // fromCallable on the io scheduler. A Geocoder failure is printed and treated
                    // like no answer, which leads to the fallback row below.
                    addresses = new Geocoder(mContext).getFromLocation(lat, lon, 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (addresses != null) {
                for (Address address : addresses) {
                    // A row's title is the feature name, or the first address line when there is
                    // none. Its id is its index as text, so rows are "0", "1" and so on.
                    String title = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                    // The address's own coordinates are used when present, otherwise the searched
                    // point. The snippet is street plus house number: thoroughfare "Park Road" and
                    // sub-thoroughfare "12" give "Park Road12".
                    PoiItem item = new PoiItem(list.size() + "", new LatLonPoint(address.hasLatitude() ? address.getLatitude() : lat,
                            address.hasLongitude() ? address.getLongitude() : lon), title, text(address.getThoroughfare()) + text(address.getSubThoroughfare()));
                    item.setProvinceName(text(address.getAdminArea()));
                    item.setCityName(text(address.getLocality()));
                    item.setAdName(text(address.getSubLocality()));
                    list.add(item);
                }
            }
            if (list.isEmpty()) {
                // Locale.US keeps a dot as the decimal separator on any device, so 12.5 and 34.25
                // are written as "12.500000,34.250000". The three name fields are set to empty
                // strings, so content holds only this text.
                PoiItem item = new PoiItem("0", new LatLonPoint(lat, lon), "当前位置", String.format(Locale.US, "%.6f,%.6f", lat, lon));
                item.setProvinceName("");
                item.setCityName("");
                item.setAdName("");
                list.add(item);
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoading();
                    poiAdapter.setNewInstance(list);
                }, e -> {
                    hideLoading();
                    msgToast(e.getMessage());
                });
    }

    /**
     * Maps null to an empty string, so the snippet and name fields built from it never hold null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
