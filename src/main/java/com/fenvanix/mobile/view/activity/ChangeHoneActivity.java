/*
 * Lets the user reorder and hide home page components. init calls getSortData, which asks the
 * server for the component list. On success it drops certain ids, builds the draggable list in
 * initView, and then calls setHuadong to rebuild the rows and pass the adapter a count of shown
 * ones. Dragging reorders setHomeList in place, and the adapter shares that same list. The right
 * title button runs updateChnageData, which posts each row with its 1-based position and closes
 * the screen once the server reports success.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CHomeUpdatepage;
import com.fenvanix.mobile.bean.HomeChange;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.DividerItemDecoration;
import com.fenvanix.mobile.widget.OnRecyclerItemClickListener;
import com.fenvanix.mobile.widget.RecycleSortAdapter;
import com.fenvanix.mobile.widget.SwipeRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeHoneActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;


    private SwipeRecyclerView mRecyclerView;
    /**
     * Holder last passed to onSelectedChanged; it is null after a drag is released.
     */
    private RecyclerView.ViewHolder myViewHolder;
    private RecycleSortAdapter myAdapter;
    /**
     * Created in initView after the touch listener is added; the long-press handler reads it only
     * when an event fires, so it is set by then.
     */
    private ItemTouchHelper mItemTouchHelper;

    private Context mContext = this;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points here, so destroying an
     * older instance does not clear a newer one.
     */
    public static ChangeHoneActivity instances;
    /**
     * Rebuilt on each load; only its size is used, as the adapter's count of shown rows.
     */
    public List<String> countTrues;

    /**
     * The fetched list replaces this field before the adapter is built. After that it is only
     * changed in place (swap, remove, clear/addAll), so the adapter keeps reading the same object.
     */
    private List<HomeChange.HomeChangeData> setHomeList = new ArrayList<>();
    /**
     * Row position to show-flag string, read from the adapter when saving.
     */
    public Map<Integer, String> hasMap;
    public List<CHomeUpdatepage> upDatalist;
    public List<CHomeUpdatepage> huaList;
    public Map<Integer, String> huaMap;
    /**
     * Set to true after the first load and after every drag ends.
     */
    public boolean isHua = false;

    @Override
    public int getLayoutId() {
        return R.layout.change_hone_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instances = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instances == this) {
            instances = null;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        // The request is asynchronous, so the list view is built only once the response arrives.
        getSortData();
    }

    /**
     * Builds the list once data is loaded: adapter over setHomeList, long-press drag, and a
     * right-click delete.
     */
    private void initView() {
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        myAdapter = new RecycleSortAdapter(setHomeList, mContext);
        mRecyclerView.setAdapter(myAdapter);
        // Drag is started by hand here because isLongPressDragEnabled returns false; a 70 ms
        // vibration confirms the pickup.
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //如果拖拽功能没打开长按不能拖拽
                mItemTouchHelper.startDrag(vh);
                //获取系统震动服务
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                //震动70毫秒
                vib.vibrate(70);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //首先回调的方法 返回int表示是否监听该方向
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // A grid may drag in four directions, but this list uses a
                    // LinearLayoutManager, so only up and down apply; a swipe flag of 0 turns
                    // swiping off.
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //拖动事件
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moves the item through a chain of adjacent swaps. For example, from 1 to 4 swaps
                // (1,2), (2,3) and (3,4), so the item lands at 4 and rows 2–4 shift up one. A
                // single swap would just exchange two rows.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(setHomeList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(setHomeList, i, i - 1);
                    }
                }
                // The data already matches the new order before the adapter animates the move.
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //滑动事件
                viewHolder.getAdapterPosition();
            }


            /**
             * 重写拖拽不可用
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            /**
             * 长按选中Item的时候开始调用
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                // On release the state is idle and viewHolder can be null, so the highlight is
                // applied only while a drag is active.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //拖拽的颜色
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                myViewHolder = viewHolder;
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 手指松开、拖拽完成
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Clears the LTGRAY drag highlight once the finger lifts.
                viewHolder.itemView.setBackgroundColor(0);
                isHua = true;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position, String id) {
                // Removes the row from the shared list and redraws the whole list.
                setHomeList.remove(position);
                myAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, " position = " + position, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void onClickLeft(View v) {
        // Cancel closes the screen without saving.
        finish();

    }

    @Override
    public void onClickRight(View v) {
        updateChnageData();
    }

    public void getSortData() {
        countTrues = new ArrayList<>();
        // Request parameters: the server binding from RunTimeManager and the query service name.
        Map<String, Object> p = new HashMap<>();
        p.put("binding", RunTimeManager.getInstance().getServerBinding());
        p.put("serviceName", "queryMainPageComponent");
        CCData.INSTANCE.getPartnerService().getFilter(p).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With no body nothing is built and the screen stays empty.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // A TypeToken keeps the generic element type, so the data parses into
                    // HomeChangeData objects.
                    Type type = new TypeToken<List<HomeChange.HomeChangeData>>() {
                    }.getType();
                    List<HomeChange.HomeChangeData> list = (List<HomeChange.HomeChangeData>) JsonUtil.fromJson(response.body().getData(), type);
                    // Assigned before initView so the adapter is created over the fetched list.
                    setHomeList = list;

                    if (setHomeList != null) {
                        for (int i = 0; i < setHomeList.size(); i++) {
                            if ("mobileMainPonent002".equals(setHomeList.get(i).id)) {
                                setHomeList.remove(i);

                            }
                        }
                        // initView must run before setHuadong, because setHuadong reads myAdapter.
                        initView();
                        isHua = true;
                        setHuadong();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On a network failure the list is never built; only a toast is shown.
                Toast.makeText(mContext, R.string.Network_error, Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void updateChnageData() {
        upDatalist = new ArrayList<>();

        //适配器拿改变的值
        if (myAdapter != null) {
            // If data never loaded there is no adapter, hasMap stays null, and the screen closes
            // without sending anything.
            hasMap = myAdapter.getHasMap();

        }
        if (hasMap == null) {
            finish();
            return;
        }
        //动与没动 id

        for (int i = 0; i < setHomeList.size(); i++) {
            String idHua = setHomeList.get(i).id;
            //布尔值
            String isHua = hasMap.get(i);
            String nameMa = setHomeList.get(i).name;

            String xu = String.valueOf(i + 1);
            String type = setHomeList.get(i).type;
            upDatalist.add(new CHomeUpdatepage(idHua, isHua, "", nameMa, xu, type));
        }

        Map<String, Object> p = new HashMap<>();
        p.put("binding", RunTimeManager.getInstance().getServerBinding());
        // The rows are sent as one JSON string under "data".
        p.put("data", GsonUtil.List2Json(upDatalist));
        p.put("serviceName", "saveMainPageComponent");
        CCData.INSTANCE.getPartnerService().getFilter(p).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    // Closes only on success; on failure or an empty body the screen stays open
                    // with no message.
                    finish();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });


    }

    /**
     * 重新排序
     */
    public void setHuadong() {
        // Rebuilds the rows in their current order and recounts shown rows for the adapter.
        huaList = new ArrayList<>();
        //适配器拿改变的值
        huaMap = myAdapter.getHasMap();
        countTrues.clear();
        for (int i = 0; i < setHomeList.size(); i++) {
            if (TextUtils.equals("mobileMainPonent0021", setHomeList.get(i).id)) {
                setHomeList.remove(i);

            }
        }

        for (int i = 0; i < setHomeList.size(); i++) {
            String idHua = setHomeList.get(i).id;
            //布尔值: a row not bound yet keeps its own isshow, as the adapter shows it
            String isHua = huaMap.containsKey(i) ? huaMap.get(i) : setHomeList.get(i).isshow;
            String nameMa = setHomeList.get(i).name;

            String xu = String.valueOf(i + 1);
            String type = setHomeList.get(i).type;
            huaList.add(new CHomeUpdatepage(idHua, isHua, "", nameMa, xu, type));
        }
        // Wraps the rows in a response-shaped JSON envelope and parses it as HomeChange, so the
        // rows become HomeChangeData objects again. clear and addAll then refill the same list the
        // adapter holds.
        String GLatVal = "{\"data\":" + GsonUtil.List2Json(huaList) + ",\"result\": true,\"returnCode\": \"1\",\"returnInfo\": \"\"}";
        Gson g = new Gson();
        HomeChange st = g.fromJson(GLatVal, HomeChange.class);
        setHomeList.clear();
        setHomeList.addAll(st.data);
        // Counts positions whose map value is exactly "true"; rows missing from huaMap are not
        // counted. For example, {0:"true", 1:"false", 2:"true"} gives 2.
        for (int n = 0; n < setHomeList.size(); n++) {
            if ("true".equals(huaMap.get(n))) {
                countTrues.add("true");
            }
        }
        int size = countTrues.size();
        myAdapter.setCountTrue(size);

    }

}
