/*
 * Displays one image inside a pinch-zoom attacher and closes the host activity when the photo is
 * tapped. newInstance stores the URL and id in the arguments, and onCreate reads them back.
 * onCreateView builds the image view, attacher and progress bar, and onActivityCreated then picks
 * the source, so the views exist before loading starts. Both loading paths show the progress bar
 * while loading, hide it and refresh the attacher when done, and toast a message for the failure
 * type. Only the remote path fades the image in and writes it to the local copy, which the next
 * opening reads instead.
 */
package com.fenvanix.mobile.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows one image with pinch zoom. It prefers a local copy under /ZentaRio/Chat/ named by the image
 * id; otherwise it loads the URL and saves a copy there.
 */
public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private String mImageId;
	private ImageView mImageView;
	private ProgressBar progressBar;
	private String iconpath;
	private PhotoViewAttacher mAttacher;

	/**
	 * Factory that packs the URL under "url" and the id under "id", the two keys onCreate reads
	 * back; either value may be null.
	 */
	public static ImageDetailFragment newInstance(String imageUrl,String imageId) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("id", imageId);
		f.setArguments(args);

		return f;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment created without arguments leaves both fields null.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
		mImageId = getArguments() != null ? getArguments().getString("id") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		// The attacher adds zoom and pan to the image view; it has to be told through update()
		// when the drawable changes, which both completion callbacks do.
		mAttacher = new PhotoViewAttacher(mImageView);

		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View arg0, float arg1, float arg2) {
				// A tap anywhere on the photo finishes the whole host activity, not just this
				// fragment.
				getActivity().finish();
			}

		});
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Same folder and file name that ImageUtils.saveImage uses below, so an image saved on one
		// visit is found here on the next.
		iconpath = Tools.getImagePath("/ZentaRio/Chat/") + "/" + mImageId;
		File f = new File(iconpath);
		if (f.exists()){
			ImageLoader.getInstance().displayImage("file://" + iconpath, mImageView, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Without an activity there is no context for the toast, so the callback
					// returns before hiding the progress bar.
					if (getActivity()==null){
						return;
					}
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "下载错误";
							break;
						case DECODING_ERROR:
							message = "图片无法显示";
							break;
						case NETWORK_DENIED:
							message = "网络有问题，无法下载";
							break;
						case OUT_OF_MEMORY:
							message = "图片太大无法显示";
							break;
						case UNKNOWN:
							message = "未知的错误";
							break;
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					progressBar.setVisibility(View.GONE);
					// Re-fits the zoom matrix to the newly set bitmap; without it the attacher
					// keeps the bounds of the previous drawable.
					mAttacher.update();
				}
			});
		}
		else {
			// No local copy exists, so the image is fetched from the URL.
			ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					if (getActivity()==null){
						return;
					}
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "下载错误";
							break;
						case DECODING_ERROR:
							message = "图片无法显示";
							break;
						case NETWORK_DENIED:
							message = "网络有问题，无法下载";
							break;
						case OUT_OF_MEMORY:
							message = "图片太大无法显示";
							break;
						case UNKNOWN:
							message = "未知的错误";
							break;
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					progressBar.setVisibility(View.GONE);
					mAttacher.update();
					if (loadedImage != null) {
						ImageView imageView = (ImageView) view;
						// displayedImages belongs to this one listener object, so the fade and the
						// save run only the first time a given URI completes through it.
						boolean firstDisplay = !displayedImages.contains(imageUri);
						if (firstDisplay) {
							// Fades the already-set bitmap in over 500 ms.
							FadeInBitmapDisplayer.animate(imageView, 500);
							displayedImages.add(imageUri);
							//储存图片
							ImageUtils.saveImage("/ZentaRio/Chat/", mImageId, loadedImage);
						}
					}
				}


				// Synchronized list declared as a field of the anonymous listener; it is created
				// with each new listener and starts empty.
				final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
			});
		}
	}
}
