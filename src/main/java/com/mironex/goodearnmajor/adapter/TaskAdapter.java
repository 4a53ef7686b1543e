/*
 * Shows tasks in an AdapterView with one of two row layouts. Mode 1 inflates _item_task_1 and any
 * other mode inflates _item_task_2. Modes other than 2 and 3 bind only the image. Mode 2 adds a
 * title with progress and a visible gold reward; mode 3 shows a plain title and hides the gold.
 * The image comes from a bundled resource when its file name matches one, and otherwise from the
 * network.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.TaskBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.List;

public class TaskAdapter extends BaseAdapter {

    private Context context;
    private List<TaskBean.RecBean.TaskBean2.TaskBean3> tasks;
    private int mode;

    public TaskAdapter(Context context, List<TaskBean.RecBean.TaskBean2.TaskBean3> taskBean3List, int mode) {
        this.context = context;
        this.tasks = taskBean3List;

        this.mode = mode;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, mode == 1 ? R.layout._item_task_1 : R.layout._item_task_2, null);
            holder = new BaseHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (BaseHolder) convertView.getTag();
        }

        TaskBean.RecBean.TaskBean2.TaskBean3 task = tasks.get(position);

        String path = "https://api.example" + task.image;

        //控件
        ImageView imgView = holder.getView(R.id.img);

        // The last segment of the image path is the lookup key for CommonUtils.getTaskIconRes; for
        // example, "/a/b.png" gives "b.png". A nonzero result is a local resource loaded by id.
        // Zero falls back to the host-prefixed URL.
        String[] split = task.image.split("/");
        if(split.length > 0){
            int taskIconRes = CommonUtils.getTaskIconRes(split[split.length - 1]);
            if(taskIconRes != 0){
                Glide.with(context).load(taskIconRes).into(imgView);
            }else{
                Glide.with(context).load(path).into(imgView);
            }
        }

        if(mode == 2){
            //控件
            TextView titleText = holder.getView(R.id.tname);
            TextView infoText = holder.getView(R.id.info);
            TextView goldText = holder.getView(R.id.gold);
            //数据赋值
            titleText.setText("(" + task.tname + " " + task.current + "/" + task.max + ")");
            infoText.setText(task.info);
            goldText.setText("+" + task.gold);
            //控制开关
            goldText.setVisibility(View.VISIBLE);
        }else if(mode == 3){
            //控件
            TextView titleText = holder.getView(R.id.tname);
            TextView infoText = holder.getView(R.id.info);
            TextView goldText = holder.getView(R.id.gold);
            //数据赋值
            titleText.setText(task.tname);
            infoText.setText(task.info);
            //控制开关
            goldText.setVisibility(View.GONE);
        }

        return convertView;
    }
}
