/*
 * Shows a grid of picked images, where each image cell loads its path with GlideUtil and carries a
 * delete badge. When imgMust is true, the grid has one extra trailing cell with a camera
 * placeholder. Taps go to listeners set by the host: a delete badge calls delete(position), an
 * image cell calls show(position, ""), and the placeholder calls show(position, "end"). The delete
 * and show listeners therefore need to be set before the user can tap.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.photo.Util;
import com.fenvanix.mobile.widget.CustomRoundAngleImageView;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private Context context;

	private List<AddImageInfo> list;

	private OndeleteListener ondeleteListener;

	private OnAddImageListener onAddImageListener;
	
	private OnShowImageListener onShowImageListener;
	
	private boolean imgMust;//是否必须传图片

	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();

	public ImageGridAdapter(Context context, List<AddImageInfo> list, boolean must) {
		super();
		this.context = context;
		this.list = list;
		this.imgMust = must;
	}

	/**
	 * Replaces the list reference and redraws; getCount and getView read the new list from then
	 * on.
	 */
	public void changeData(List<AddImageInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Three images with imgMust true give four cells, with index 3 as the placeholder. getItem
		// should only be asked for indices below list.size(), because the placeholder has no
		// entry.
		if (imgMust) {
			return list.size() + 1;
		} else {
			return list.size();
		}
	}

	public void setOndeleteListener(OndeleteListener ondeleteListener) {
		this.ondeleteListener = ondeleteListener;
	}

	public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
		this.onAddImageListener = onAddImageListener;
	}

	public void setOnShowImageListener(
			OnShowImageListener onShowImageListener) {
		this.onShowImageListener = onShowImageListener;
	}

	@Override
	public AddImageInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when nothing is recycled; the child views are looked up again on every
			// call.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_editor_img, null);
		}

		final CustomRoundAngleImageView img = (CustomRoundAngleImageView) convertView.findViewById(R.id.image_grid_item_img);
		ImageView delete = (ImageView) convertView.findViewById(R.id.badge_delete);

		// The listener is reset on each call so that a recycled cell reports its current position,
		// not the one it was built for.
		delete.setOnClickListener(v -> ondeleteListener.delete(position));

		// Only with imgMust does the last cell become the placeholder. Without it, the last cell
		// is a real image and is handled like the others.
		if ( position == getCount() - 1) {
			if (imgMust) {
				img.setImageResource(R.drawable.ic_camera_gray);
				// The placeholder has nothing to delete, so its badge is hidden but keeps its
				// space.
				delete.setVisibility(View.INVISIBLE);
				img.setOnClickListener(v -> onShowImageListener.show(position, "end"));
			} else {
				delete.setVisibility(View.VISIBLE);
				GlideUtil.load(list.get(position).getImagePath(), img);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onShowImageListener.show(position , "");
					}
				});
			}
		} else {
			delete.setVisibility(View.VISIBLE);
			// Loading on every call replaces whatever image a recycled cell was still showing.
			GlideUtil.load(list.get(position).getImagePath(), img);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onShowImageListener.show(position , "");
				}
			});
		}
		return convertView;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	public interface OndeleteListener{
		void delete(int postion);
	}
	
	public interface OnShowImageListener{
		void show(int position, String tag);
	}

	public interface OnAddImageListener{
		void add();
	}

}
