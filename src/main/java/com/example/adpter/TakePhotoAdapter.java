/*
 * Shows a RecyclerView of picked photos followed by one add tile, with at most maxSize cells.
 * getItemCount decides how many cells exist, and onBindViewHolder decides for each position
 * whether it is a photo or the add tile. Both follow the same rule: the add tile sits at index
 * images.size(). Clicks on an image or its delete button go back by position through the two
 * listener interfaces. The caller owns the images list and changes it, then refreshes the adapter.
 */
package com.example.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.yibo.com.parking.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoAdapter extends RecyclerView.Adapter<TakePhotoAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so the caller's additions and removals appear here after a
     * notify call.
     */
    ArrayList<String> images; //数据
    Context context;//上下文参数
    /**
     * Upper bound on cells; once images holds this many entries the add tile is no longer counted.
     */
    int maxSize;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView img_img ;   //图片
        public final ImageView img_delete ;   //删除按钮


        public ViewHolder(View view){
            super(view);
            img_img = view.findViewById(R.id.img_img_add);
            img_delete = view.findViewById(R.id.img_delete);

        }
    }

    onItemClickListener onItemClickListener;
    onDeleteListener onDeleteListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
    public TakePhotoAdapter(ArrayList<String> images, int maxSize, Context context){
        this.context = context;
        this.images = images;
        this.maxSize = maxSize;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
     int listImageSize = images.size();
        if (listImageSize > 0){//判断是否有数据
            // Reached only when images.size() is below maxSize, because getItemCount then adds one
            // cell past the last photo; e.g. with 3 photos, positions 0 to 2 are photos and
            // position 3 is the add tile.
            if (position == images.size()){//最后一个添加为空按钮
                Glide.with(context).load(R.mipmap.add).into(holder.img_img);
                holder.img_delete.setVisibility(View.GONE);
            }else {//填充图片
                // Paths containing www or http are loaded as URLs; anything else is loaded as a
                // local file.
                if (images.get(position).contains("www")
                        ||images.get(position).contains("http")){
                    Glide.with(context).load(images.get(position)).into(holder.img_img);
                }else {
                    Glide.with(context).load(new File(images.get(position))).into(holder.img_img);
                }
                holder.img_delete.setVisibility(View.VISIBLE);
            }
        }else {//添加默认Item
            Glide.with(context).load(R.mipmap.add).into(holder.img_img);
            holder.img_delete.setVisibility(View.GONE);
        }

        // A listener is attached at bind time only if already set, so the setters should be called
        // before the list is first shown; the position sent back is the one captured at this bind.
        if (onItemClickListener != null){//实现监听事件
            holder.img_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick( position);
                }
            });
        }

        if (onDeleteListener != null){//监听删除事件
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteListener.onDelete(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        //判断条目长度
        if (images.size() >= maxSize){
            return maxSize;
        }else {
            if (images.size() == 0 ){
                return 1;
            }else {
                return images.size() +1; //最后一个是添加按钮
            }

        }
    }

    public interface onItemClickListener{

        public void onItemClick(int position);
    }

    public interface onDeleteListener{

        public void onDelete(int position);
    }
}
