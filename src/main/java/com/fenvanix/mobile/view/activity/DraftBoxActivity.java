/*
 * Keeps a per-user list of saved drafts that the user can resend, edit or delete, all backed by a
 * local draft database. Each draft has a type: type "1" is a visit record, whose photos are
 * uploaded first, with the result coming back through handler before addkhbf inserts it; type "2"
 * is a micro post, sent by SendWeiBoTask, with multi-image posts uploaded first through wbhandler;
 * type "3" is a comment, sent by SendCommentTask. A send tap stores box, listposition and
 * notifyPosition in fields, and every result path reads them back. Deletes and successful sends
 * reload boxlist from the database and broadcast "caogao_num".
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DraftBoxAdapter;
import com.fenvanix.mobile.db.DraftBoxDB;
import com.fenvanix.mobile.entity.ImageInfo;
import com.fenvanix.mobile.entity.Khbf;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostL;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostV;
import com.fenvanix.mobile.entity.chat.DraftBox;
import com.fenvanix.mobile.entity.chat.DraftKhbf;
import com.fenvanix.mobile.entity.comment.AddMicroComment;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.parser.AddMicroCommentParser;
import com.fenvanix.mobile.parser.AddMicroPostMessageParser;
import com.fenvanix.mobile.parser.ImageParser;
import com.fenvanix.mobile.parser.KhbfParser;
import com.fenvanix.mobile.parser.ReturnCodeParser;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UploadClient;
import com.fenvanix.mobile.util.UploadImgManyClient;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 草稿箱
 */
public class DraftBoxActivity extends BaseActivity  implements ZentaRioTitleBar.OnTitleBarClickListener {
	/**
	 * Application context, assigned in onCreate before setupView; handlers and callbacks use it
	 * for toasts, notifications and one broadcast.
	 */
	private Context context;
	private Button btnBtn;
	private TextView empty;
	public boolean isBool = true;
	private LinearLayout backLayout;
	/**
	 * Opened in setupView on a file named from the current user's id, so each user has separate
	 * drafts.
	 */
	private DraftBoxDB db;
	/**
	 * Rows shown by the adapter, in database order; replaced by a fresh query after every delete
	 * or successful send so positions match the stored rows.
	 */
	private List<DraftBox> boxlist;
	private DraftBoxAdapter adapter;
	private SwipeMenuListView listView;
	/**
	 * Draft picked by the latest send tap; sendQianDao, sendWeiBo and sendComment read it, and
	 * SendWeiBoTask captures it when constructed.
	 */
	private DraftBox box;
	/**
	 * Row index set by a send tap or by LongClicked; result handlers use it to re-enable that row,
	 * and onContextItemSelected deletes through it.
	 */
	private int listposition;
	private String leixing;
	private AddMicroPostF addMicroPostF;
	private AddMicroPostL addMicroPostL;
	private AddMicroPostV addMicroPostV;
	private AddMicroPostDMany addMicroPostDMany;
	/**
	 * Post built by the multi-image branch of sendWeiBo; wbhandler later adds the uploaded file
	 * ids and sends it.
	 */
	private AddMicroPostDMany multiImagePost;
	private String[] pclist,stringpz;
	/**
	 * Only pzlist gets an initializer here; pcpath and imgpath stay null until sendWeiBo or
	 * sendQianDao assigns them. pzlist collects uploaded photo ids across handler messages until
	 * addkhbf consumes and clears it.
	 */
	private List<String> pcpath,imgpath,pzlist=new ArrayList<String>();
	private DraftKhbf draftkhbf;
	private ZentaRioTitleBar headerbar;
	private ImageView fanhui;
	public Button btnBacks;
	/**
	 * Language code read once when the activity is built; the value "en" selects the English
	 * strings used below.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	AddMicroComment comment;
	/**
	 * Row that was opened in the editor; onResume deletes it when the editor leaves the matching
	 * flags.
	 */
	public int deletePosition;
	/**
	 * Notification id for the pending send; it equals the tapped row position and is cleared by
	 * whichever path finishes the send.
	 */
	private int notifyPosition;

	@Override
	public int getLayoutId() {
		return R.layout.draftbox_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		fanhui = (ImageView) findViewById(R.id.imgBacks);
		btnBacks = (Button) findViewById(R.id.btnBacks);
		// The text back button is hidden, leaving the image, the title bar's left action and this
		// hidden button as the ways out, each calling finish.
		btnBacks.setVisibility(View.GONE);

		headerbar.setOnTitleBarClickListener(this);

		headerbar.setTitle(getString(R.string.caogao));
		headerbar.setImage();

		listener();

		// addListener relies on listView and adapter created by setupView, so both share one try
		// and a failure in setupView skips the listener wiring.
		try {
			context = getApplicationContext();
			setupView();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	public void listener(){
		btnBacks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Wires the swipe menu, row taps, long presses and the adapter's send callbacks; it must run
	 * after setupView has built the adapter.
	 */
	private void addListener() {
		// 侧滑消息删除
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// Swipe menu button 0 deletes the row; button 1 only shows a toast.
				switch (index) {
				case 0:
					deleteItem(position);
					break;
				case 1:
					Toast.makeText(mContext, "DDDDDDDDDDDDDDDDDDDDD", Toast.LENGTH_SHORT).show();
					break;
				}
				// In this swipe list library, returning false lets the menu close after the click.
				return false;
			}

		});
		btnBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		// A tap on the adapter's own item area opens that row's swipe menu and switches every row
		// to the edit look through allShow.
		adapter.setmItemOnClickListener(new DraftBoxAdapter.ItemOnClickListener() {

			@Override
			public void itemOnClickListener(View v, int position) {
				listView.smoothOpenMenu(position);
				allShow();
			}

		});
		// 发送草稿
		adapter.setOnSendListener(new DraftBoxAdapter.OnSendListener() {

			@Override
			public void send(int position, View v) {
				// The view and the row's model are both made unclickable so the same draft can't
				// be sent twice while a request is pending; each failure path turns the row back
				// on.
				v.setClickable(false);
				listposition = position;
				box = adapter.getItem(position);
				boxlist.get(listposition).setClickable(false);
				notifyPosition = position;
				adapter.changData(boxlist);
				// Both language branches dispatch the same way: "1" goes to the visit send, "2" to
				// the post send and "3" to the comment send. Any other type sends nothing.
				if("en".equals(mEns)){
					if (box.getType().equals("1")) {
						sendQianDao(position);
					} else if (box.getType().equals("2")) {
						sendWeiBo(position, v);
					} else if (box.getType().equals("3")) {
						sendComment();
					}
				}else{
					if (box.getType().equals("1")) {
						sendQianDao(position);
					} else if (box.getType().equals("2")) {
						sendWeiBo(position, v);
					} else if (box.getType().equals("3")) {
						sendComment();
					}
				}
			}

			@Override
			public void LongClicked(ContextMenu m, int position) {
				// The position is saved for onContextItemSelected, and menu ids 200 and 201 match
				// the cases handled there.
				listposition = position;
				if("en".equals(mEns)){
					m.add(1, 200, 1, "Delete this information");
					m.add(1, 201, 2, "Clear the draft box");
				}else{
					m.add(1, 200, 1, "删除此信息");
					m.add(1, 201, 2, "清空草稿箱");
				}
			}

			@Override
			public void listviewbtn(final int position) {
			}

		});
		// Returning true consumes the long press, so only the centered popup appears for it.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,final int position,
					long arg3 ) {
				showCenterPopupWindow(backLayout,  position);

				return true;
			}
		});

		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long arg3)
			{
				// Only the four post sub-types supply a body; any other sub-type, such as a
				// comment, opens the editor with an empty string. The row is remembered in
				// deletePosition so onResume can drop it if the editor asks.
				DraftBox editBox = boxlist.get(position);
				String content="";
				if (editBox.getLeixing().equals("addMicroPostF")){
					content = editBox.getAddMicroPostF().getBody();
				} else if (editBox.getLeixing().equals("addMicroPostDMany")) {
					content = editBox.getAddMicroPostDMany().getBody();
				} else if (editBox.getLeixing().equals("addMicroPostL")) {
					content = editBox.getAddMicroPostL().getBody();
				} else if (editBox.getLeixing().equals("addMicroPostV")) {
					content = editBox.getAddMicroPostV().getBody();
				}
				Intent intent = new Intent(DraftBoxActivity.this,SendTimeLineActivity.class);
				intent.putExtra("content",content);
				startActivity(intent);
				deletePosition = position;
			}
		 });



	}



 /**
  * Removes only the DraftBox row with this item's id, then reloads the full list and broadcasts
  * "caogao_num" so listeners can refresh the draft count.
  */
 public void deleteItem(int position){
	 	DraftBox box = adapter.getItem(position);
		try {
			db.deleteById(DraftBox.class, box.getId());
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter.changData(boxlist);
			Intent it = new Intent("caogao_num");
			sendBroadcast(it);
		} catch (DbException e) {
			Tools.handle(e);
		}
 }
	/**
	 * Empties the DraftBox table, then reloads and broadcasts the same way deleteItem does.
	 */
	public void deleteAllItem(){
		try {
			db.deleteAll(DraftBox.class);
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter.changData(boxlist);
			Intent it = new Intent("caogao_num");
			sendBroadcast(it);
		} catch (DbException e) {
			Tools.handle(e);
		}
	}
	/**
	 * Acts on the row saved by LongClicked: id 200 repeats deleteItem and id 201 repeats
	 * deleteAllItem. Other ids only reach the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		DraftBox boxitem = adapter.getItem(listposition);
		switch (item.getItemId()) {
		case 200:
			try {
				db.deleteById(DraftBox.class, boxitem.getId());
				boxlist = db.findAllDraftBox(DraftBox.class);
				adapter.changData(boxlist);
				Intent it = new Intent("caogao_num");
				sendBroadcast(it);
			} catch (DbException e) {
				Tools.handle(e);
			}
			break;
		case 201:
			try {
				db.deleteAll(DraftBox.class);
				boxlist = db.findAllDraftBox(DraftBox.class);
				adapter.changData(boxlist);
				Intent it = new Intent("caogao_num");
				sendBroadcast(it);
			} catch (DbException e) {
				Tools.handle(e);
			}
			break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Keeps only the photo paths from the comma-separated pz list whose files exist. With at least
	 * one, they are uploaded on a worker thread. The result goes to handler as message 1, or as -3
	 * when the upload returns null or throws. With none, message 2 skips the upload. Each message
	 * carries the row position in arg1 for the notification.
	 */
	protected void sendQianDao(final int position) {
		draftkhbf = box.getKhbf();
		// Paths come from a comma-separated string. For example, with "a.jpg,b.jpg" where only
		// a.jpg exists, imagepaths ends up as ["a.jpg"].
		stringpz = draftkhbf.getPz().split(",");
		File file;
		imgpath = new ArrayList<String>();
		for (int i = 0; i < stringpz.length; i++) {
			file = new File(stringpz[i]);
			if (file.exists()) {
				imgpath.add(stringpz[i]);
			}
		}
		final String[] imagepaths = new String[imgpath.size()];
		for (int j = 0; j < imgpath.size(); j++) {
			imagepaths[j] = imgpath.get(j);
		}
		if (imgpath.size() > 0) {
			ManyImage img = new ManyImage();
			// One metadata record, named from the current time and typed png, describes the whole
			// batch and goes into the upload URL's query.
			img.setImgName(Tools.getTimeName(System.currentTimeMillis()));
			img.setImgHeight("");
			img.setImgWidth("");
			img.setImgId("");

			img.setImgType("png");
			final String data = Json.toJson(img);
			// The upload blocks, so it runs on a worker thread; handler was created with the
			// activity on the main thread, so results come back there.
			new Thread() {
				@Override
				public void run() {
					try {
						String jsonParam = URLDecoder.decode(data, "UTF-8");
						// Licence type "1" selects the partner base URL. The same test picks the
						// base for every URL built in this class.
						String path = "1".equals(RunTimeManager.getInstance().getuserLicenceType())?UrlManager.APP_UR_PARTNER + UrlTools.imgupload_path
								 + jsonParam + "&binding="
								+ AppContext.binding :
						UrlTools.url + UrlTools.imgupload_path
								+ jsonParam + "&binding="
								+ AppContext.binding;
						String res = UploadClient.sendMany(imagepaths, path);
						if (res == null) {
							Message msg = handler.obtainMessage(-3);
							msg.arg1 = position;
							msg.sendToTarget();
						} else {
							Message msg = handler.obtainMessage(1);
							msg.obj = res;
							msg.arg1 = position;
							msg.sendToTarget();
						}
					} catch (Exception e) {
						Tools.handle(e);
						Message msg = handler.obtainMessage(-3);
						msg.arg1 = position;
						msg.sendToTarget();
					}
				}
			}.start();
		} else {
			Message msg = handler.obtainMessage(2);
			msg.arg1 = position;
			msg.sendToTarget();
		}
	}

	/**
	 * Branches on the draft's sub-type. Each branch first stores that sub-type in
	 * AppContext.ADDMICROPOST, which SendWeiBoTask sends as the service name, then copies the
	 * listed fields into a fresh object so only those reach the JSON.
	 */
	protected void sendWeiBo(int position, final View view) {
		leixing = box.getLeixing();
		if (leixing.equals("addMicroPostF")) {
			AppContext.ADDMICROPOST = "addMicroPostF";
			addMicroPostF = box.getAddMicroPostF();

			AddMicroPostF f = new AddMicroPostF();
			f.setBody(addMicroPostF.getBody());
			f.setRecordId(addMicroPostF.getRecordId());
			f.setTargetId(addMicroPostF.getTargetId());
			f.setTargetType(addMicroPostF.getTargetType());
			f.setAddress(addMicroPostF.getAddress());
			f.setLatitude(addMicroPostF.getLatitude());
			f.setLongitude(addMicroPostF.getLongitude());
			f.setTaskIdOrEventId(addMicroPostF.getTaskIdOrEventId());

			try {
				String data = Json.toJson(f);
				new SendWeiBoTask().execute(data);
			} catch (Exception e) {
				Tools.handle(e);
			}

		} else if (leixing.equals("addMicroPostDMany")) {
			AppContext.ADDMICROPOST = "addMicroPostDMany";
			addMicroPostDMany = box.getAddMicroPostDMany();
			
			multiImagePost = new AddMicroPostDMany();
			multiImagePost.setBody(addMicroPostDMany.getBody());
			multiImagePost.setRecordId(addMicroPostDMany.getRecordId());
			multiImagePost.setAddress(addMicroPostDMany.getAddress());
			multiImagePost.setLatitude(addMicroPostDMany.getLatitude());
			multiImagePost.setLongitude(addMicroPostDMany.getLongitude());
			multiImagePost.setTaskIdOrEventId(addMicroPostDMany.getTaskIdOrEventId());
			multiImagePost.setTargetId(addMicroPostDMany.getTargetId());
			multiImagePost.setTargetType(addMicroPostDMany.getTargetType());
			// As in sendQianDao, paths whose files are missing are dropped. Unlike that method,
			// each remaining file gets its own jpg metadata entry, and the whole list is sent as
			// the query JSON.
			pclist = addMicroPostDMany.getList().split(",");
			pcpath = new ArrayList<String>();
			File file;
			for (int i = 0; i < pclist.length; i++) {
				file = new File(pclist[i]);
				if (file.exists()) {
					pcpath.add(pclist[i]);
				}
			}
			final String[] imagepath = new String[pcpath.size()];
			List<ManyImage> listimg = new ArrayList<ManyImage>();
			ManyImage img1;
			for (int j = 0; j < pcpath.size(); j++) {
				imagepath[j] = pcpath.get(j);
				img1 = new ManyImage();
				img1.setImgName(pcpath.get(j));
				img1.setAddress("");
				img1.setImgHeight("");
				img1.setImgWidth("");
				img1.setImgId("");
				img1.setImgType("jpg");
				listimg.add(img1);
			}

			if (pcpath.size() > 0) {
				ManyImage img = new ManyImage();
				img.setImgName(Tools.getTimeName(System.currentTimeMillis()));
				img.setAddress("");
				img.setImgHeight("");
				img.setImgWidth("");
				img.setImgId("");
				img.setImgType("jpg");
				final String data = Json.toJson(listimg);
				new Thread() {
					@Override
					public void run() {
						try {
							String jsonParam = URLDecoder.decode(data, "UTF-8");
							String path = "1".equals(RunTimeManager.getInstance().getuserLicenceType()) ? UrlManager.APP_UR_PARTNER + UrlTools.imgupload_path
									+ jsonParam + "&binding="
									+ AppContext.binding :
									UrlTools.url + UrlTools.imgupload_path
											+ jsonParam + "&binding="
											+ AppContext.binding;
							String res = UploadImgManyClient.sendMany(imagepath,
									path);
							// A null result or the literal text "null" both count as a failed
							// upload.
							if (res == null || res.equals("null")) {
								wbhandler.sendEmptyMessage(-3);
							} else {
								Message msg = wbhandler.obtainMessage(1);
								msg.obj = res;
								msg.sendToTarget();
							}
						} catch (Exception e) {
							Tools.handle(e);
							wbhandler.sendEmptyMessage(-3);
						}
					}
				}.start();
			} else {
				// With no remaining files, wbhandler shows a prompt and nothing is posted.
				wbhandler.sendEmptyMessage(2);
			}

		} else if (leixing.equals("addMicroPostL")) {
			// Link posts carry their own link name, link value and file data, all copied through
			// with the common fields.
			AppContext.ADDMICROPOST = "addMicroPostL";
			addMicroPostL = box.getAddMicroPostL();

			AddMicroPostL l = new AddMicroPostL();
			l.setBody(addMicroPostL.getBody());
			l.setLinkName(addMicroPostL.getLinkName());
			l.setLinkValue(addMicroPostL.getLinkValue());
			l.setFiledata(addMicroPostL.getFiledata());
			l.setRecordId(addMicroPostL.getRecordId());
			l.setTargetId(addMicroPostL.getTargetId());
			l.setTargetType(addMicroPostL.getTargetType());
			l.setAddress(addMicroPostL.getAddress());
			l.setLatitude(addMicroPostL.getLatitude());
			l.setLongitude(addMicroPostL.getLongitude());
			l.setTaskIdOrEventId(addMicroPostL.getTaskIdOrEventId());
			
			String data = Json.toJson(l);
			new SendWeiBoTask().execute(data);

		} else if (leixing.equals("addMicroPostV")) {
			// Vote posts add their poll options to the common fields.
			AppContext.ADDMICROPOST = "addMicroPostV";
			addMicroPostV = box.getAddMicroPostV();

			AddMicroPostV v = new AddMicroPostV();
			v.setBody(addMicroPostV.getBody());
			v.setRecordId(addMicroPostV.getRecordId());
			v.setTargetId(addMicroPostV.getTargetId());
			v.setTargetType(addMicroPostV.getTargetType());
			v.setPollOptions(addMicroPostV.getPollOptions());
			v.setAddress(addMicroPostV.getAddress());
			v.setLatitude(addMicroPostV.getLatitude());
			v.setLongitude(addMicroPostV.getLongitude());
			v.setTaskIdOrEventId(addMicroPostV.getTaskIdOrEventId());
			
			String data = Json.toJson(v);
			new SendWeiBoTask().execute(data);
		}
	}

	/**
	 * Only the "addMicroComment" sub-type sends anything, and only its body and feed id;
	 * "addMicroCommentFile" drafts take no action.
	 */
	protected void sendComment() {
		leixing = box.getLeixing();

		if (leixing.equals("addMicroComment")) {

			comment = box.getComment();

			AddMicroComment c = new AddMicroComment();
			c.setBody(comment.getBody());
			c.setFeedid(comment.getFeedid());

			String data = Json.toJson(c);
			new SendCommentTask().execute(data);

		} else if (leixing.equals("addMicroCommentFile")) {
		}
	}

	

	@Override
	public void onClickLeft(View view) {
		finish();
	}

	/**
	 * Posts one micro post whose JSON is passed as the single argument. The service name comes
	 * from AppContext.ADDMICROPOST, so sendWeiBo sets it before executing. Result handling reads
	 * listposition and notifyPosition as they are when the response arrives, but a successful
	 * post deletes the draft that box held when the task was created.
	 */
	class SendWeiBoTask extends AsyncTask<String, Void, String> {
		/**
		 * A field initializer runs on construction, so a task created later by wbhandler captures
		 * whichever draft box holds at that moment.
		 */
		private final DraftBox sentBox = box;
		/**
		 * Posts serviceName, data and binding as form fields. onPostExecute treats a null result
		 * and the text "outTime" as network failures.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			String data = arg0[0];
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("serviceName",
					AppContext.ADDMICROPOST));
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("binding", AppContext.binding));
			String path = "1".equals(RunTimeManager.getInstance().getuserLicenceType()) ? UrlManager.APP_UR_PARTNER + UrlTools.url_path :
			UrlTools.url + UrlTools.url_path;
			String reJson = NetWork.post(path,
					params);
			return reJson;
		}

		/**
		 * Checks run in order: null, "outTime", return code "-2", then the parser's result. Each
		 * failure branch re-enables the row, refreshes the adapter, clears the notification and
		 * returns. The null check comes first so the later equals calls have a string to compare.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				if (result == null) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					Tools.showInfo(DraftBoxActivity.this, "网络异常,微贴发表失败");
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					return;
				}
				if (result.equals("outTime")) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					Tools.showInfo(DraftBoxActivity.this, "网络繁忙,微贴发表失败");
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					return;
				}
				if (ReturnCodeParser.getReturnCode(result).equals("-2")) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					Tools.showInfo(DraftBoxActivity.this, "登录超时,请重新登录");
					return;
				}

				if (AddMicroPostMessageParser.addMicroPost(result).isResult()) {
					// The draft row and its content row share one id. The sent draft's type
					// selects which content table the second delete hits.
					db.deleteById(DraftBox.class, sentBox.getId());
					String leixing = sentBox.getLeixing();
					if (leixing.equals("addMicroPostF")) {
						db.deleteById(AddMicroPostF.class, sentBox.getId());

					} else if (leixing.equals("addMicroPostDMany")) {
						db.deleteById(AddMicroPostDMany.class, sentBox.getId());

					} else if (leixing.equals("addMicroPostL")) {
						db.deleteById(AddMicroPostL.class, sentBox.getId());

					} else if (leixing.equals("addMicroPostV")) {
						db.deleteById(AddMicroPostV.class, sentBox.getId());
					}
					// The list is reloaded from the database after both deletes, so the adapter no
					// longer shows the sent draft.
					boxlist = db.findAllDraftBox(DraftBox.class);
					adapter.changData(boxlist);
					Intent it = new Intent("caogao_num");
					sendBroadcast(it);
					// This second broadcast goes out through the application context, after the
					// draft-count broadcast.
					Intent it2 = new Intent("index_shuaxin");
					context.sendBroadcast(it2);
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					Tools.showInfo(DraftBoxActivity.this, "微贴发表成功");
				} else {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					Tools.showInfo(DraftBoxActivity.this, "微贴发表失败！");
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
		}
	}

	/**
	 * Follows the same flow as SendWeiBoTask, but uses the comment service name and picks messages
	 * by language. It finds the draft through listposition when the response arrives instead of
	 * capturing it.
	 */
	class SendCommentTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {
			String data = arg0[0];
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("serviceName",
					AppContext.ADDMICCOMMENT));
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("binding", AppContext.binding));
			String path = "1".equals(RunTimeManager.getInstance().getuserLicenceType()) ? UrlManager.APP_UR_PARTNER + UrlTools.url_path :
			UrlTools.url + UrlTools.url_path;
			String reJson = NetWork.post(path, params);
			return reJson;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (result == null) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					if("en".equals(mEns)){
						Tools.showInfo(DraftBoxActivity.this, "Network exception, reply failed");
					}else{
						Tools.showInfo(DraftBoxActivity.this, "网络异常,回复失败");
					}
					return;
				}
				if (result.equals("outTime")) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					if("en".equals(mEns)){
						Tools.showInfo(DraftBoxActivity.this, "The network is busy and the reply fails");
					}else{
						Tools.showInfo(DraftBoxActivity.this, "网络繁忙,回复失败");
					}
					return;
				}
				if (ReturnCodeParser.getReturnCode(result).equals("-2")) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					// A login timeout also closes this screen, before the notification is cleared
					// and the message shown.
					DraftBoxActivity.this.finish();
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					if("en".equals(mEns)){
						Tools.showInfo(DraftBoxActivity.this, "Login timeout, please log back in");
					}else{
						Tools.showInfo(DraftBoxActivity.this, "登录超时,请重新登录");
					}
					return;
				}

				if (AddMicroCommentParser.addmicrocommnet(result).isResult()) {
					// Both ids are read from the current list before it is reloaded. The draft row
					// and its comment row share that id.
					db.deleteById(DraftBox.class, boxlist.get(listposition).getId());
					db.deleteById(AddMicroComment.class, boxlist.get(listposition).getId());
					boxlist = db.findAllDraftBox(DraftBox.class);
					adapter.changData(boxlist);
					Intent it = new Intent("caogao_num");
					sendBroadcast(it);
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					if("en".equals(mEns)){
						Tools.showInfo(DraftBoxActivity.this, "Reply to success");
					}else{
						Tools.showInfo(DraftBoxActivity.this, "回复成功");
					}
				} else {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(DraftBoxActivity.this, notifyPosition);
					if("en".equals(mEns)){
						Tools.showInfo(DraftBoxActivity.this, "Reply failed, please operate later");
					}else{
						Tools.showInfo(DraftBoxActivity.this, "回复失败,请稍后操作");
					}
				}
			} catch (Exception e) {
				Tools.handle(e);
			}
		}
	}

	@Override
	public LayoutInflater getLayoutInflater() {

		return super.getLayoutInflater();

	}

	@Override
	public void onClickRight(View view) {

	}

	

	// 初始化
	private void setupView() throws DbException {
		// Clearing the editor flag here stops a stale value from deleting a row in the onResume
		// call that follows onCreate.
		SaveTemporaryData.mSmart = "";
		btnBtn = (Button) findViewById(R.id.btnBtn);
		btnBtn.setVisibility(View.INVISIBLE);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		listView = (SwipeMenuListView) findViewById(R.id.caogaobox);
		empty = (TextView) findViewById(R.id.empty);

		db = new DraftBoxDB(context,(UserManager.getManager().getUser().userId+"box.db"));
		// When isExit is false, the empty view is shown and no adapter is created.
		if (db.isExit()) {
			empty.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			boxlist = db.findAllDraftBox(DraftBox.class);
			adapter = new DraftBoxAdapter(boxlist ,this);
			listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
			listView.setAdapter(adapter);

		} else {
			empty.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		// Despite its name, this only sets the background colour of backLayout.
		iSlistEmpty();
	}

	public void iSlistEmpty() {
		backLayout.setBackgroundColor(Color.rgb(244, 246, 249));
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel. For example, 10dp at density 2.75
	 * gives 27.5 + 0.5 = 28.0, which becomes 28.
	 */
	public int dp2pxx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Turns off every row's button flag, then turns on every row's image flag. These flags sit in
	 * static state on DraftBoxAdapter, indexed by position, so they are shared by all adapter
	 * instances.
	 */
	public void allShow() {
		AllHintBtn();
		isBool = false;
		btnBtn.setText("完成");
		btnBtn.setTextColor(Color.WHITE);
		btnBtn.setBackgroundResource(R.drawable.a_shape_blue);
		for (int i = 0; i < boxlist.size(); i++) {
			DraftBoxAdapter.setImage(i, true);

		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sets the static button flag to true for every row in the list; the inverse of AllHintBtn.
	 */
	public void AllShowBtn() {
		for (int i = 0; i < boxlist.size(); i++) {
			if (DraftBoxAdapter.getBtn(i) == false) {
				DraftBoxAdapter.setBtn(i, true);
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void AllHintBtn() {
		for (int i = 0; i < boxlist.size(); i++) {
			if (DraftBoxAdapter.getBtn(i)) {
				DraftBoxAdapter.setBtn(i, false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		// The editor signals "deleteItems" in mSmart. A non-empty DraftBoxPosition then deletes
		// the row saved in deletePosition. Both flags are reset afterwards, so the delete happens
		// at most once per signal.
		if ("deleteItems".equals(SaveTemporaryData.mSmart)){
			if (!"".equals(SaveTemporaryData.DraftBoxPosition)){
				deleteItem(deletePosition);
			}
			SaveTemporaryData.DraftBoxPosition = "";
			SaveTemporaryData.mSmart = "";
		}
		super.onResume();
	}

	/**
	 * Shows a centered popup with delete-one and clear-all actions for the pressed row.
	 */
	public void showCenterPopupWindow(View parent, final int position) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_layout, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView OneItem = (TextView) contentView.findViewById(R.id.OneItem);
		TextView AllItem = (TextView) contentView.findViewById(R.id.AllItem);
		OneItem.setText("删除草稿");
		AllItem.setText("清空草稿箱");
		OneItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem(position);
				popupWindow.dismiss();
			}
		});
		AllItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAllItem();
				popupWindow.dismiss();
			}
		});
		// Being focusable with a non-null background lets the back key and outside touches dismiss
		// the popup.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		// The window is dimmed to half opacity while the popup is open. The same attributes object
		// is kept so the dismiss listener can restore full opacity.
		final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
		wlBackground.alpha = 0.5f;
		getWindow().setAttributes(wlBackground);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				wlBackground.alpha = 1.0f; // 0.0-1.0
				getWindow().setAttributes(wlBackground);
			}
		});
		popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Receives the visit upload results from sendQianDao. Message -3 means the upload failed, 1
	 * carries the server response and 2 means there were no photos; arg1 is the notification id.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -3:
					int pos = msg.arg1;
					// The row to re-enable comes from listposition, while the notification to
					// clear comes from the message.
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, pos);
					Tools.showInfo(context, "网络繁忙！签到失败");
					break;
			case 1:

				String res = (String) msg.obj;
				int pos1 = msg.arg1;
				if (Tools.isNull(res)) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, pos1);
					Tools.showInfo(context, "网络繁忙！签到失败");
					return;
				}

				ImageInfo img = ImageParser.getImageInfo(res);
				if (img.isResult()) {
					// Ids come back as comma-separated text and are appended to pzlist. For
					// example, "11,12" adds "11" and "12" before addkhbf builds the record.
					String[] ss = (img.getImgId()).split(",");
					for (int i = 0; i < ss.length; i++) {
						pzlist.add(ss[i]);
					}
					addkhbf(pos1);
				} else {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, pos1);
					Tools.showInfo(context, "网络繁忙！签到失败");
				}
				break;
			// With no photos, the record is inserted without any photo ids.
			case 2:
				int position = msg.arg1;
				addkhbf(position);
				break;
			}
			// The superclass handler runs after the switch, except when case 1 returns early on an
			// empty response.
			super.handleMessage(msg);
		}
	};

	Handler wbhandler = new Handler() {
		// 处理发送的消息，更新界面
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String res = (String) msg.obj;
				if (Tools.isNull(res)) {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, notifyPosition);
					Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
					return;
				}
				// Unlike handler, this reads imgId as a JSON array. For example, [5,7] builds
				// "5,7,", and dropping the last character gives "5,7" as the file ids.
				ImageInfo img = ImageParser.getImageInfo(res);
				if (img.isResult()) {
					try {
						String imgId = img.getImgId();

						StringBuilder sb = new StringBuilder();
						JSONArray arr = new JSONArray(imgId);

						for (int i = 0; i < arr.length(); i++) {
							sb.append(arr.get(i) + ",");
						}

						String sg = sb.toString();

						multiImagePost.setFileIds(sg.substring(0, sg.length() - 1));
						String s = Json.toJson(multiImagePost);
						// A new task is created here, so it captures box as it stands when this
						// message is handled.
						new SendWeiBoTask().execute(s);
					} catch (Exception e) {
						Tools.handle(e);
					} 
				} else {
					boxlist.get(listposition).setClickable(true);
					adapter.changData(boxlist);
					NotificationUtils.clearNotification(context, notifyPosition);
					Tools.showInfo(context, "网络超时，微贴发表失败,已保存在草稿箱");
				}
				break;
			case 2:

				// No files were found, so only a prompt is shown.
				Tools.showInfo(context, "请选择图片");
				break;
			case -3:
				// The upload failed or threw; the row is re-enabled and the pending notification
				// cleared.
				boxlist.get(listposition).setClickable(true);
				adapter.changData(boxlist);
				int pos = msg.arg1;
				NotificationUtils.clearNotification(context, notifyPosition);
				Tools.showInfo(context, "图片微贴失败！已保存草稿箱");
				break;

			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds the record from draftkhbf plus the ids collected in pzlist, then inserts it.
	 * draftkhbf is set by sendQianDao, so this must only run after that. On a successful insert
	 * the draft is removed from both tables under the same id and the empty view is toggled. A
	 * null body leaves the draft and its notification as they are. A failed result or onFailure
	 * enables the row again, clears the notification and reports failure.
	 */
	protected void addkhbf(final int pos) {
		Khbf addkhbf = new Khbf();
		addkhbf.setBfkhccname(draftkhbf.getKehuName());
		addkhbf.setBfkh(draftkhbf.getKehuId());
		addkhbf.setBfzj(draftkhbf.getBfText());
		addkhbf.setBfsj(Tools.getTime(System.currentTimeMillis()));
		addkhbf.setBflx("临时拜访");

		// pzlist is padded with empty strings up to nine entries, and slots pz through pz8 are
		// filled from it. For example, two ids fill pz and pz1, leaving pz2 to pz8 as "". Only the
		// first nine ids are used. With no ids, the pz fields are left unset.
		if (pzlist.size() > 0) {
			for (int i = 0; i < 9; i++) {
				if (pzlist.size() < i + 1) {
					pzlist.add("");
				}
			}
			addkhbf.setPz(pzlist.get(0));
			addkhbf.setPz1(pzlist.get(1));
			addkhbf.setPz2(pzlist.get(2));
			addkhbf.setPz3(pzlist.get(3));
			addkhbf.setPz4(pzlist.get(4));
			addkhbf.setPz5(pzlist.get(5));
			addkhbf.setPz6(pzlist.get(6));
			addkhbf.setPz7(pzlist.get(7));
			addkhbf.setPz8(pzlist.get(8));
			// Clearing the ids keeps this send's photos out of the next visit record.
			pzlist.clear();
		}
		addkhbf.setBfwz(draftkhbf.getBfwz());
		String data = Json.toJson(addkhbf);

		String encode = null;
		try {
			// Java guarantees UTF-8 support, so the encoded JSON is available here; it is sent
			// wrapped in brackets as a one-record array.
			encode = URLEncoder.encode(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Tools.handle(e);
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serviceName", "insertWithRoleRight");
		params.put("objectApiName", "khbf");
		params.put("data", "[" + encode + "]");
		params.put("binding", AppContext.binding);
		// Retrofit delivers these callbacks on the Android main thread, so the views and the
		// adapter can be changed directly.
		CCData.INSTANCE.getPartnerService().getFilter(params)
				.enqueue(new Callback<JsonObject<Object>>() {
					@Override

					public void onResponse(
							Call<JsonObject<Object>> call,
							Response<JsonObject<Object>> response) {
						if (response.body() == null) {
							return;
						}
						// 添加成功
						if (response.body().isSuccess()) {

							// A success needs both the response's success flag and a positive
							// result from KhbfParser; anything else re-enables the row.
							if (KhbfParser.getUpResult(response.body().toString())) {
								 try {
									// Uses listposition as it is when the response arrives to find
									// the id shared by the draft row and its visit row.
									db.deleteById(DraftBox.class, boxlist.get(listposition).getId());
									db.deleteById(DraftKhbf.class, boxlist.get(listposition).getId());
									boxlist = db.findAllDraftBox(DraftBox.class);
									adapter.changData(boxlist);
								} catch (DbException e) {
									Tools.handle(e);
								}
								// After a successful insert the list may be empty, so the empty
								// view and the list are swapped to match.
								if (boxlist.size() > 0) {
									empty.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								} else {
									empty.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								}
								Intent it = new Intent("caogao_num");
								sendBroadcast(it);
								NotificationUtils.clearNotification(context, pos);
								Tools.showInfo(context, "签到成功");
							} else {
								boxlist.get(listposition).setClickable(true);
								adapter.changData(boxlist);
								NotificationUtils.clearNotification(context, pos);
								Tools.showInfo(context, "签到失败");
							}
						} else {
							boxlist.get(listposition).setClickable(true);
							adapter.changData(boxlist);
							NotificationUtils.clearNotification(context, pos);
							// When the response is not a success, the server's own returnInfo text
							// is shown to the user.
							Tools.showInfo(context, response.body().getReturnInfo());
						}
					}
					@Override
					public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
						boxlist.get(listposition).setClickable(true);
						adapter.changData(boxlist);
						NotificationUtils.clearNotification(context, pos);
						Tools.showInfo(context, "签到失败");
					}
				});
	}

}
