/*
 * Shows a fixed list of settings rows in a RecyclerView, each row built from a Setting_item. The
 * constructor copies the caller's rows into the adapter's own list, so adding or removing entries
 * in the caller's list afterwards does not change what is shown. onCreateViewHolder inflates the
 * same row layout for every position, and the ViewHolder looks up its four child views once.
 * onBindViewHolder then shows, hides and wires those views from the item's fields on every bind,
 * including binds to recycled holders.
 */
package cn.com.elrotor.loginutil.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.NotProguard;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人设置界面设置项 Adapter
 */
public  class MySettingAdapter extends RecyclerView.Adapter<MySettingAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;

    /**
     * Holds the rows shown; its size is the item count and bind positions index straight into it.
     */
    private List<Setting_item> items = new ArrayList<>();

    public MySettingAdapter(Context context, List<Setting_item> data) {
        this.context = context;
        items.addAll(data);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Setting_item setting_item = items.get(position);
        holder.titleView.setText(setting_item.title);

        // A null or empty cache text hides the view with GONE, which takes it out of the layout
        // instead of leaving a blank gap.
        if(!TextUtils.isEmpty(setting_item.cache)) {
            holder.cacheView.setText(setting_item.cache);
            holder.cacheView.setVisibility(View.VISIBLE);
        } else {
            holder.cacheView.setVisibility(View.GONE);
        }

        if(setting_item.isShowArrow) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }

        if(setting_item.isShowSwitchBtn) {
            holder.switchView.setVisibility(View.VISIBLE);
            // Every switch row shows the same stored auto-update preference, whichever row it is.
            // The state is set before this row's listener is attached, so this row's listener is
            // not called for that initial state.
            holder.switchView.setChecked(SharedPreferencesTools.getAutoUpdate());
            holder.switchView.setOnCheckedChangeListener(setting_item.onCheckedChangeListener);
            // A recycled holder may carry another row's click listener, so it is cleared.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.switchView.setVisibility(View.GONE);
            // Rows without a switch respond to a click on the whole row; switch rows have none.
            holder.itemView.setOnClickListener(setting_item.onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Plain data for one row, read afresh on each bind; a changed field shows only after the row
     * is bound again.
     */
    @NotProguard
    public static class Setting_item {
        public String title;
        public String cache;
        public boolean isShowArrow;
        public boolean isShowSwitchBtn;
        public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        public View.OnClickListener onClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView cacheView;
        private ImageView arrowView;
        private SwitchButton switchView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.setting_item_title);
            cacheView = itemView.findViewById(R.id.setting_item_cache);
            arrowView = itemView.findViewById(R.id.im_right_arrow);
            switchView = itemView.findViewById(R.id.push_switch_btn);
        }
    }
}
