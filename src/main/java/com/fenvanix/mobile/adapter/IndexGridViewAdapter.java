/*
 * Lays out a grid of feed images from DynamicModel.FeedFile entries, sizing the cells by how many
 * images there are. Each image is loaded with GlideUtil from the URL that UrlManager.viewImg
 * builds from its fileid. Tapping any cell rebuilds the URL and file-name arrays for the whole
 * list and starts ImagePagerActivity through imageBrower at the tapped index. initOptions runs in
 * the constructor and builds a Universal Image Loader display configuration, held in options.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.view.activity.ImagePagerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IndexGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<DynamicModel.FeedFile> list;
	private DisplayImageOptions options;
	private OnShowImageListener onShowImageListener;

	public IndexGridViewAdapter(Context context, List<DynamicModel.FeedFile> list) {
		super();
		this.context = context;
		this.list = list;
		initOptions();
	}

	public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
		this.onShowImageListener = onShowImageListener;
	}

	/**
	 * Swaps the list and redraws. Click handlers read list at tap time, so they also see the new
	 * list.
	 */
	public void changeData(List<DynamicModel.FeedFile> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// list must be non-null, because it is read directly.
		return list.size();
	}

	@Override
	public DynamicModel.FeedFile getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder vh = null;
		View view = null;
		// The ViewHolder keeps the ImageView found once per inflated cell, and recycled cells get
		// it back from the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
			vh.imageView = (ImageView) view.findViewById(R.id.item);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		DynamicModel.FeedFile feedFile = list.get(position);
		ViewGroup.LayoutParams lp = vh.imageView.getLayoutParams();
		// A single image keeps its own size within 2/3 of the screen width and half of the screen
		// height, stretched by FIT_XY. On a 1080 by 1920 screen that caps it at 720 by 960.
		if (list.size() == 1) {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			vh.imageView.setMaxWidth(AppContext.screenW * 2/3);
			vh.imageView.setMaxHeight(AppContext.screenH/2);
			vh.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else if (list.size() == 4) {
			lp.height = AppContext.screenW * 4 / 15;
			lp.width = AppContext.screenW * 4 / 15;
			vh.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			lp.height = AppContext.screenW * 4 / 15;
			lp.width = AppContext.screenW * 4 / 15;
			vh.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Layout params are written back on every call, since changeData can change the image
		// count and with it the size a recycled cell needs.
		vh.imageView.setLayoutParams(lp);
		GlideUtil.load(UrlManager.viewImg(feedFile.fileid), vh.imageView);

		vh.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The arrays are built from the whole list at tap time, with each file name formed
				// as fileid, a dot and contentType. The pager therefore receives every image, not
				// just the tapped one.
				int len = list.size();
				String[] imageUrls = new String[len];
				String[] fileNames = new String[len];
				for (int a=0; a<len; a++) {
					imageUrls[a] = UrlManager.viewImg(list.get(a).fileid);
					fileNames[a] = list.get(a).fileid + "." + list.get(a).contentType;
				}
				imageBrower(position, imageUrls, fileNames);
			}
		});

		return view;
	}

	class ViewHolder {
		private ImageView imageView;
	}

	/**
	 * ImageLoader配置
	 */
	public void initOptions(){
		// The loading, empty-URI and failure states all show the same chat_loading drawable.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.chat_loading)				//加载图片时的图片
				.showImageForEmptyUri(R.drawable.chat_loading)			//没有图片资源时的图片
				.showImageOnFail(R.drawable.chat_loading)				//加载失败时的图片
				.cacheInMemory(true)									//启用内存缓存
				.cacheOnDisc(true)										//启用外存缓存
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)		//设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)					//设置图片的解码类型
				.resetViewBeforeLoading(true)							//设置图片在下载前是否重置，复位
				.displayer(new FadeInBitmapDisplayer(100))				//是否图片加载好后渐入的动画时间
				.build();
	}

	public interface OnShowImageListener{
		void show(int position);
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		private String id;
		private String path;
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		public AnimateFirstDisplayListener(String id, String path) {
			this.id = id;
			this.path = path;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					ImageUtils.saveImage(path, id, loadedImage);
				}
			}
		}
	}

	/**
	 * Packs the URLs, file names and tapped index into extras under image_urls, FeedFiles and
	 * image_index for ImagePagerActivity.
	 */
	private void imageBrower(int position, String[] urls, String[] FeedFiles) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("FeedFiles", FeedFiles);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
}
