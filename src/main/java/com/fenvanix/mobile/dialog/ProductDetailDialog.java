/*
 * A side-panel DialogFragment that loads one product's detail, by the id in its arguments, and
 * draws its sections as labelled rows. onCreateDialog sizes the window as a strip 300dp wide and
 * full height, offset 75dp from the start edge. onViewCreated moves the header below the status
 * bar and starts the request, and detailLayout builds the rows from the parsed ProductDetail. The
 * in-flight call is held in detailCall so that onDestroyView can cancel it before the views are
 * gone.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ProductDetail;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.GlideUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailDialog extends DialogFragment {

  private LinearLayout itemLayout;

  /**
   * Held so the request can be cancelled when the view is destroyed; null when no request is
   * pending or after cancellation.
   */
  private Call<JsonObject<Object>> detailCall;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ProductDialog);
  }

  @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(true);

    dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    // With START gravity, lp.x shifts the window 75dp inward from the start edge rather than from
    // the centre.
    lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    lp.width = DisplayUtil.dip2px(getContext(), 300);
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    lp.x = DisplayUtil.dip2px(getContext(), 75);
    return dialog;
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_product_detail, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View close = view.findViewById(R.id.close);
    RelativeLayout topLayout = view.findViewById(R.id.top_layout);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
    // If getContext() is null, getStatusBarHeight returns -1 and that becomes the top margin.
    params.topMargin = getStatusBarHeight(getContext());
    topLayout.setLayoutParams(params);
    itemLayout = view.findViewById(R.id.sections_layout);

    close.setOnClickListener(v -> dismissAllowingStateLoss());

    // Without arguments no request is sent and the section list stays empty; the id is read from
    // the "productId" key.
    Bundle bundle = getArguments();
    if (bundle != null) {
      String productId = bundle.getString("productId");
      HashMap<String, Object> map = new HashMap<>();
      // The request names the "detailForMobile" service, the record id and the server binding from
      // RunTimeManager.
      map.put("serviceName", "detailForMobile");
      map.put("recordid", productId);
      map.put("binding", RunTimeManager.getInstance().getServerBinding());
      detailCall = CCData.INSTANCE.getPartnerService().getFilter(map);
      detailCall.enqueue(new Callback<JsonObject<Object>>() {
        @Override public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
          // Responses served from cache are ignored
          if (response.headers().get("cache_header") == null) {
            JsonObject<Object> jsonObject = response.body();
            if (jsonObject != null && jsonObject.isSuccess() && jsonObject.getData() != null) {
              ProductDetail detail = JsonUtil.fromJson(jsonObject.getData(), ProductDetail.class);
              // The untyped data payload is converted to ProductDetail, and only its sections are
              // used.
              detailLayout(detail.sections);
            }
          }
        }

        @Override public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
        }
      });
    }
  }

  @Override public void onDestroyView() {
    if (detailCall != null) {
      // Cancelling stops the callback from writing into itemLayout after the views are destroyed;
      // a cancelled call goes to the empty onFailure.
      detailCall.cancel();
      detailCall = null;
    }
    super.onDestroyView();
  }

  private void detailLayout(List<ProductDetail.Sections> sectionsList) {
    // An empty or missing section list keeps whatever rows are already shown.
    if (sectionsList == null || sectionsList.isEmpty()) {
      return;
    }
    // Removing old rows first keeps a second response from adding duplicate sections.
    itemLayout.removeAllViews();
    for (ProductDetail.Sections sections : sectionsList) {
      // Sections whose isDetailShow flag is false are skipped entirely.
      if (sections.isDetailShow) {
        View sectionView = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_detial_item, null);
        TextView title = sectionView.findViewById(R.id.title);
        LinearLayout layout = sectionView.findViewById(R.id.item_layout);
        title.setText(sections.selectionsName);
        if (sections.fieldInfoList != null) {
          for (ProductDetail.FieldInfo info : sections.fieldInfoList) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_item, null);
            TextView label = item.findViewById(R.id.label);
            TextView value = item.findViewById(R.id.value);
            ImageView image = item.findViewById(R.id.image);
            CheckBox check = item.findViewById(R.id.check);
            // Appends a full-width colon to each label.
            label.setText(String.format("%s：", info.fieldLabel));
            if (info.fieldProperty != null) {
              // For type "B" a checkbox replaces the text. It is checked only when fieldValue
              // equals "true" ignoring case, so null or any other text leaves it unchecked.
              if ("B".equalsIgnoreCase(info.fieldProperty.type)) {
                check.setVisibility(View.VISIBLE);
                value.setVisibility(View.GONE);
                check.setChecked(Boolean.parseBoolean(info.fieldValue));
              } else if ("IMG".equalsIgnoreCase(info.fieldProperty.type)) {
                image.setVisibility(View.VISIBLE);
                value.setVisibility(View.GONE);
                String imgId = "";
                if (!TextUtils.isEmpty(info.fieldValue)) {
                  // Only the first id of a semicolon list is shown. For example, "a1;b2" gives
                  // "a1", while ";b2" gives an empty first part and falls back to the property id
                  // below.
                  if (info.fieldValue.contains(";")) {
                    String[] ids = info.fieldValue.split(";");
                    imgId = ids.length > 0 ? ids[0] : "";
                  } else {
                    imgId = info.fieldValue;
                  }
                }
                if (TextUtils.isEmpty(imgId)) {
                  imgId = info.fieldProperty.id;
                }
                GlideUtil.load(UrlManager.viewImg(imgId), image);
              } else {
                value.setText(info.fieldValue);
              }
            } else {
              value.setText(info.fieldValue);
            }
            layout.addView(item);
          }
        }
        itemLayout.addView(sectionView);
      }
    }
  }

  /**
   * Reads the platform status_bar_height dimension in pixels, or returns -1 when no context is
   * given.
   */
  public static int getStatusBarHeight(Context c) {
    if (c != null) {
      int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
      return c.getResources().getDimensionPixelSize(resourceId);
    }
    return -1;
  }
}
