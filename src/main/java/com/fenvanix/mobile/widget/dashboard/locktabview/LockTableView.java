package com.fenvanix.mobile.widget.dashboard.locktabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.ExcelBean;

import java.util.ArrayList;

/**
 * Table of a report, built into the given container by show(). Row 0 is the header. The header
 * row and the first column can stay in place while the rest scrolls (setLockFristRow,
 * setLockFristColumn). Column widths follow the widest text within the min and max widths (dp),
 * row heights lie between the min and max heights (dp). Colours are colour resources: header
 * background and text, first column background, cell background and text, and the text of cells
 * marked clickable (ExcelBean.isClick). Empty values show the nullable string. Under the table the
 * refresh date and a refresh text are shown (not in home drill-through mode); tapping the text
 * calls the OnRefTimeListener. Horizontal scrolling is reported to the OnTableViewListener.
 */
public class LockTableView {

    private final Context mContext;
    private final LinearLayout mContentView;
    private final ArrayList<ArrayList<ExcelBean>> mTableDatas;
    private final String mRefreshDate;
    private boolean lockFristColumn = true;
    private boolean lockFristRow = true;
    private int maxColumnWidth = 100;
    private int minColumnWidth = 60;
    private int minRowHeight = 40;
    private int maxRowHeight = 60;
    private int textViewSize = 12;
    private String refTime;
    private boolean isHomeTouChuan;
    private String nullableString = " ";
    private int fristRowBackGroudColor = Color.TRANSPARENT;
    private int fristLineBackGroudColor = Color.TRANSPARENT;
    private int valueBackGroudColor = Color.TRANSPARENT;
    private int tableHeadTextColor = Color.BLACK;
    private int tableContentTextColor = Color.DKGRAY;
    private int tableNameTextColor = Color.BLUE;
    private OnTableViewListener tableViewListener;
    private OnRefTimeListener refTimeListener;
    private int[] columnWidths;

    public LockTableView(Context context, LinearLayout contentView, ArrayList<ArrayList<ExcelBean>> tableDatas, String refreshDate) {
        this.mContext = context;
        this.mContentView = contentView;
        this.mTableDatas = tableDatas;
        this.mRefreshDate = refreshDate;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private int color(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFristColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFristRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int dp) {
        maxColumnWidth = dp;
        return this;
    }

    public LockTableView setMinColumnWidth(int dp) {
        minColumnWidth = dp;
        return this;
    }

    public LockTableView setMinRowHeight(int dp) {
        minRowHeight = dp;
        return this;
    }

    public LockTableView setMaxRowHeight(int dp) {
        maxRowHeight = dp;
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        textViewSize = sp;
        return this;
    }

    public LockTableView setRefTime(String refTime) {
        this.refTime = refTime;
        return this;
    }

    public LockTableView setisHomeTouChuan(boolean isHomeTouChuan) {
        this.isHomeTouChuan = isHomeTouChuan;
        return this;
    }

    public LockTableView setNullableString(String nullableString) {
        this.nullableString = nullableString;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        fristRowBackGroudColor = color(colorRes);
        return this;
    }

    public LockTableView setFristLineBackGroudColor(int colorRes) {
        fristLineBackGroudColor = color(colorRes);
        return this;
    }

    public LockTableView setValueBackGroudColor(int colorRes) {
        valueBackGroudColor = color(colorRes);
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        tableHeadTextColor = color(colorRes);
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        tableContentTextColor = color(colorRes);
        return this;
    }

    public LockTableView setTableNameTextColor(int colorRes) {
        tableNameTextColor = color(colorRes);
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        tableViewListener = listener;
        return this;
    }

    public LockTableView setRefTimeListener(OnRefTimeListener listener) {
        refTimeListener = listener;
        return this;
    }

    private String text(ExcelBean bean) {
        return bean == null || TextUtils.isEmpty(bean.value) ? nullableString : bean.value;
    }

    private void measureColumns() {
        int columns = 0;
        for (ArrayList<ExcelBean> row : mTableDatas) {
            columns = Math.max(columns, row.size());
        }
        columnWidths = new int[columns];
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textViewSize, mContext.getResources().getDisplayMetrics()));
        for (ArrayList<ExcelBean> row : mTableDatas) {
            for (int c = 0; c < row.size(); c++) {
                int width = (int) paint.measureText(text(row.get(c))) + dp(16);
                columnWidths[c] = Math.max(columnWidths[c], width);
            }
        }
        for (int c = 0; c < columns; c++) {
            columnWidths[c] = Math.max(dp(minColumnWidth), Math.min(dp(maxColumnWidth), columnWidths[c]));
        }
    }

    private TextView cell(ExcelBean bean, int column, boolean header, int height) {
        TextView view = new TextView(mContext);
        view.setText(text(bean));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(minRowHeight));
        view.setMaxHeight(dp(maxRowHeight));
        view.setPadding(dp(4), 0, dp(4), 0);
        if (header) {
            view.setTextColor(tableHeadTextColor);
            view.setBackgroundColor(fristRowBackGroudColor);
        } else {
            view.setTextColor(bean != null && bean.isClick ? tableNameTextColor : tableContentTextColor);
            view.setBackgroundColor(column == 0 ? fristLineBackGroudColor : valueBackGroudColor);
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(columnWidths[column], height));
        return view;
    }

    /** The height of a row's wrapped text, within the min and max heights, for all its cells alike. */
    private int rowHeight(ArrayList<ExcelBean> data) {
        int height = dp(minRowHeight);
        for (int c = 0; c < data.size() && c < columnWidths.length; c++) {
            TextView view = cell(data.get(c), c, false, 0);
            view.measure(View.MeasureSpec.makeMeasureSpec(columnWidths[c], View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            height = Math.max(height, view.getMeasuredHeight());
        }
        return height;
    }

    private LinearLayout row(ArrayList<ExcelBean> data, int from, boolean header, int height) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int c = from; c < columnWidths.length; c++) {
            row.addView(cell(c < data.size() ? data.get(c) : null, c, header, height));
        }
        return row;
    }

    public void show() {
        if (mTableDatas == null || mTableDatas.isEmpty()) {
            return;
        }
        measureColumns();
        int firstColumn = lockFristColumn ? 1 : 0;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        final HorizontalScrollView headScroll = new HorizontalScrollView(mContext);
        headScroll.setHorizontalScrollBarEnabled(false);
        if (lockFristRow) {
            LinearLayout headLine = new LinearLayout(mContext);
            headLine.setOrientation(LinearLayout.HORIZONTAL);
            int headHeight = rowHeight(mTableDatas.get(0));
            if (lockFristColumn) {
                headLine.addView(cell(mTableDatas.get(0).isEmpty() ? null : mTableDatas.get(0).get(0), 0, true, headHeight));
            }
            headScroll.addView(row(mTableDatas.get(0), firstColumn, true, headHeight));
            headLine.addView(headScroll);
            root.addView(headLine);
        }

        ScrollView bodyScroll = new ScrollView(mContext);
        LinearLayout bodyLine = new LinearLayout(mContext);
        bodyLine.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout lockedColumn = new LinearLayout(mContext);
        lockedColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int r = lockFristRow ? 1 : 0; r < mTableDatas.size(); r++) {
            ArrayList<ExcelBean> data = mTableDatas.get(r);
            boolean header = r == 0;
            int height = rowHeight(data);
            if (lockFristColumn) {
                lockedColumn.addView(cell(data.isEmpty() ? null : data.get(0), 0, header, height));
            }
            rows.addView(row(data, firstColumn, header, height));
        }
        HorizontalScrollView bodyHorizontal = new HorizontalScrollView(mContext);
        bodyHorizontal.addView(rows);
        bodyHorizontal.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                headScroll.scrollTo(scrollX, 0);
                if (tableViewListener != null) {
                    tableViewListener.onTableViewScrollChange(scrollX, scrollY);
                }
            }
        });
        if (lockFristColumn) {
            bodyLine.addView(lockedColumn);
        }
        bodyLine.addView(bodyHorizontal);
        bodyScroll.addView(bodyLine);
        root.addView(bodyScroll);

        if (!isHomeTouChuan) {
            LinearLayout footer = new LinearLayout(mContext);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER_VERTICAL);
            footer.setPadding(dp(8), dp(8), dp(8), dp(8));
            TextView time = new TextView(mContext);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            time.setText(mContext.getString(R.string.home_last_refreshed_time) + (TextUtils.isEmpty(mRefreshDate) ? (refTime == null ? "" : refTime) : mRefreshDate));
            footer.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView refresh = new TextView(mContext);
            refresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            refresh.setTextColor(tableNameTextColor);
            refresh.setText(R.string.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refTimeListener != null) {
                        refTimeListener.onRefView();
                    }
                }
            });
            footer.addView(refresh);
            root.addView(footer);
        }
        mContentView.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnRefTimeListener {
        void onRefView();
    }
}
