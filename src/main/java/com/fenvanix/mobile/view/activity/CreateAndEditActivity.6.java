package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * 创建记录和编辑记录的页面
 */

public class CreateAndEditActivity extends BaseActivity
		implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener


{

	/**
	 * 包含的元素：
	 * label
	 * fieldid
	 * value
	 * objname
	 * readonly
	 * type
	 * isRequired
	 */
	public static class ViewValue
	{
		/**
		 * One entry per rendered field. readonly holds "0" or "1", and haveMark decides whether
		 * the value is written on a normal, non-draft save.
		 */
		public String name;
		public String value;
		public String objname;
		public String readonly;
		public boolean isyincang;   //该项是不是应该隐藏的
		public String readonlyChange;   //只读字段改变后的值
		public String type;
		public String zentarioImgType;
		public String isRequired;
		public String ReturnvalueID;
		public String labelName;//label名称
		public String fieldValueId;//fieldid,单选下拉列表保存单项的ID值
		public String fieldValue;//fieldid,单选下拉列表保存单项的值
		public String fieldPropertyID;//字段的id值
		public TextView itemView_tv;
		public View section_View;
		public TextView readonly_tv;
		public LinearLayout ll_readonly;//只读
		public LinearLayout ll_noreadonly;//非只读
		public LinearLayout ll_item;
		public int section;
		public int position;
		public boolean haveMark;    //数据是否有改变
		public ImageView imageViewBT;
		public GridViewInputImgAdapter gridViewInputImgAdapter;
		public ImageView imgdeleteimg;//可以点击删除
		public View viewvalue;
		public TextView imgpushtv;
		public TextView line_xian_img;
		public String sectionId;
	}

	private ZentaRioTitleBar headerbar;
	private JSONObject object = new JSONObject();
	private String isalldone;

	/**
	 * -1 until a social link fails; then 1, 2 or 3 for twitter, facebook and linkedin. It is never
	 * reset in this method.
	 */
	private int socialTag = -1;//全局变量区别三个字段
	private List<ViewValue> viewMap = new ArrayList<>();
	private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
	private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
	private int FuwenBenPos = 0;//富文本存储
	private boolean imagecheck = true;
	private String prefix, recordidsubp, caeid;
	private Map<String, String> searchMap = new HashMap<>();
	private String chazhaoxinjianname;
	public String mLianxirenId = "";
	private boolean isCaogao = false;//是否是草稿
	private boolean isdaizhinum = false;  //是否是代值还数的
	List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
	public int clickCount = 1;

	private String mXgx;
	int tagtag = 0;//判断的标识，邮箱和时间选择器
	boolean isemailfirst = false;
	boolean istimefirst = false;
	private TextView email_wing_cae;


	/**
	 * Runs in two modes. With zhisuan null it checks every visible field and copies its value into
	 * object. With zhisuan set, it writes that value into the one field whose fieldPropertyID
	 * equals problemName, and does no checking. An early return leaves the remaining fields
	 * unprocessed.
	 */
	private void isDone(String zhisuan, String problemName, String name)
	{
		if (StringUtils.isNotEmpty(zhisuan))
		{
			isdaizhinum = true;
		}
		// The rich-text editors are consumed in viewMap order. listfuwenben must hold one editor
		// for each readonly "0" type "A" entry, in the same order, or get() below throws or reads
		// the wrong editor.
		FuwenBenPos = 0;
		boolean isSearch = false;
		//每次检查是否填全
		for (int k = 0; k < viewMap.size(); k++)
		{
			//富文本的槽函数做在这儿
			ViewValue viewValue = viewMap.get(k);
			if ("0".equals(viewValue.readonly) && "A".equals(viewValue.type) && zhisuan == null)
			{
				FuWenBenEdittext edittext = listfuwenben.get(FuwenBenPos);
				if (edittext != null)
				{
					FuwenBenPos++;
					String content = edittext.getTexts();
					// The two surrogate-pair ranges cover U+1F000 to U+1F3FF and U+1F400 to
					// U+1F7FF; the third range is U+2600 to U+27FF. The case flags have no effect
					// on these ranges.
					Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
							Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
					Matcher emojiMatcher = emoji.matcher(content);
					// A single match aborts the whole pass, so no field after this one is checked
					// or collected.
					if (emojiMatcher.find())
					{
						Toast.makeText(CreateAndEditActivity.this, "不能输入表情符号", Toast.LENGTH_SHORT).show();
						return;
					}
					// A field counts as required and empty only when its marker (imageViewBT), its
					// row and its section are all visible. A hidden required field never blocks
					// saving.
					if (StringUtils.isEmpty(content) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						edittext.setBackgroundResource(R.drawable.bitianmeitian);
						// The counter is reset and the title-bar button re-enabled so the user can
						// submit again after filling the field.
						clickCount = 1;
						headerbar.setRightTextIsClick(true);
						isalldone = "-1";
					} else
					{
						putObject(viewValue.name, edittext.getTexts(), true);
					}
				}
			}
			// No else joins this test to the chain below, so these two ids are also checked again
			// by the type branches that follow.
			if ("ffe2014000032890C8YA".equals(viewMap.get(k).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(k).fieldPropertyID))
			{
				ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText(zhisuan);
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
						}
					}
				} else
				{
					String edstr = editText.getText().toString().trim();
					if (StringUtils.isEmpty(edstr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(editText);
					} else
					{
						if (isCaogao)
						{
							putObject(viewValue.name, edstr, true);
						} else
						{
							putObject(viewValue.name, edstr, true);
							isCaogao = false;
						}
						// For these prefixes the same value is also stored under the "name" key.
						if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp))
						{
							putObject("name", edstr, true);
						}
					}
				}
			}
			//云标签
			if ("cloudcctag".equals(viewMap.get(k).name))
			{
				TextView textview = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				// Tags are only checked for emptiness here; they are never written to object in
				// this method.
				if (ListUtils.isEmpty(zentarioTagList))
				{
					if (viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{

						changeRed(textview);
					}
				}
			} else if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) || "ffe20181024twitter".equals(viewValue.fieldPropertyID) || "ffe20181025twitter".equals(viewValue.fieldPropertyID)
					|| "ffe20181023facebook".equals(viewValue.fieldPropertyID) || "ffe20181024facebook".equals(viewValue.fieldPropertyID) || "ffe20181025facebook".equals(viewValue.fieldPropertyID)
					|| "ffe20181023linkedin".equals(viewValue.fieldPropertyID) || "ffe20181024linkedin".equals(viewValue.fieldPropertyID) || "ffe20181025linkedin".equals(viewValue.fieldPropertyID))
			{
				//社交twitter
				if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) || "ffe20181024twitter".equals(viewValue.fieldPropertyID) || "ffe20181025twitter".equals(viewValue.fieldPropertyID))
				{
					ForbidEmojiEditText textview = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
					String socialtwitterStr = textview.getText().toString();
					if (socialtwitterStr != null)
					{
						if (StringUtils.isEmpty(socialtwitterStr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{

							changeRed(textview);

						} else
						{
							if (!socialtwitterStr.contains("twitter.com") || "".equals(socialtwitterStr))
							{
								if ("".equals(socialtwitterStr))
								{
									// Drafts write every value. Otherwise a value is written only
									// if the field was changed (haveMark).
									if (isCaogao)
									{
										putObject(viewValue.name, socialtwitterStr, true);
									} else
									{
										putObject(viewValue.name, socialtwitterStr, viewValue.haveMark);
										isCaogao = false;
									}
								} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
								{
									changeRed(textview);
									socialTag = 1;

								}

							} else
							{
								if (isCaogao)
								{
									putObject(viewValue.name, socialtwitterStr, true);
								} else
								{
									putObject(viewValue.name, socialtwitterStr, viewValue.haveMark);
									isCaogao = false;
								}
							}
						}
					}
				}
				//社交facebook
				if ("ffe20181023facebook".equals(viewValue.fieldPropertyID) || "ffe20181024facebook".equals(viewValue.fieldPropertyID) || "ffe20181025facebook".equals(viewValue.fieldPropertyID))
				{
					ForbidEmojiEditText textview = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
					String socialfacebookStr = textview.getText().toString();
					if (socialfacebookStr != null)
					{
						if (StringUtils.isEmpty(socialfacebookStr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{
							changeRed(textview);
						} else
						{
							if (!socialfacebookStr.contains("facebook.com") || "".equals(socialfacebookStr))
							{
								if ("".equals(socialfacebookStr))
								{
									if (isCaogao)
									{
										putObject(viewValue.name, socialfacebookStr, true);
									} else
									{
										putObject(viewValue.name, socialfacebookStr, viewValue.haveMark);
										isCaogao = false;
									}
								} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
								{
									changeRed(textview);
									socialTag = 2;

								}

							} else
							{
								if (isCaogao)
								{
									putObject(viewValue.name, socialfacebookStr, true);
								} else
								{
									putObject(viewValue.name, socialfacebookStr, viewValue.haveMark);
									isCaogao = false;
								}
							}
						}
					}
				}
				//社交linkedin
				if ("ffe20181023linkedin".equals(viewValue.fieldPropertyID) || "ffe20181024linkedin".equals(viewValue.fieldPropertyID) || "ffe20181025linkedin".equals(viewValue.fieldPropertyID))
				{
					ForbidEmojiEditText textview = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
					String sociallinkedinStr = textview.getText().toString();
					if (sociallinkedinStr != null)
					{
						if (StringUtils.isEmpty(sociallinkedinStr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{
							changeRed(textview);
						} else
						{
							if (!sociallinkedinStr.contains("linkedin.com") || "".equals(sociallinkedinStr))
							{
								if ("".equals(sociallinkedinStr))
								{
									if (isCaogao)
									{
										putObject(viewValue.name, sociallinkedinStr, true);
									} else
									{
										putObject(viewValue.name, sociallinkedinStr, viewValue.haveMark);
										isCaogao = false;
									}
								} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
								{
									changeRed(textview);
									socialTag = 3;

								}

							} else
							{
								if (isCaogao)
								{
									putObject(viewValue.name, sociallinkedinStr, true);
								} else
								{
									putObject(viewValue.name, sociallinkedinStr, viewValue.haveMark);
									isCaogao = false;
								}
							}
						}
					}
				}
			}
			//文本
			else if ("0".equals(viewMap.get(k).readonly) && ("S".equals(viewMap.get(k).type) || "N".equals(viewMap.get(k).type) || "H".equals(viewMap.get(k).type) || "Z".equals(viewMap.get(k).type) || "enc".equals(viewMap.get(k).type) || "count".equals(viewMap.get(k).type) || "sum".equals(viewMap.get(k).type) || "min".equals(viewMap.get(k).type) || "max".equals(viewMap.get(k).type) || ("P".equals(viewMap.get(k).type)) || "C".equals(viewMap.get(k).type) || "c".equals(viewMap.get(k).type) || "encd".equals(viewMap.get(k).type) || "U".equals(viewMap.get(k).type) || ("IMG".equals(viewMap.get(k).type) && "url".equals(viewMap.get(k).zentarioImgType))))
			{
				ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText(zhisuan);
							SetReturnvalueID(viewMap.get(k).name, zhisuan);
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
						}
					}
				} else
				{
					// When problemName matches, the field is cleared first, so the empty text is
					// what gets checked and stored.
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText("");
						}
					}
					String edstr = editText.getText().toString().trim();
					// Thousands separators are removed except for U fields and URL images, e.g.
					// "1,234.50" becomes "1234.50".
					if (edstr != null && !"U".equals(viewValue.type) && !("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))
					{
						edstr = edstr.replace(",", "");//若是货币类型含有','需要去掉
					}
					if (!TextUtils.isEmpty(edstr) && ("N".equals(viewMap.get(k).type)))
					{
						// A lone minus sign in a number field is marked red.
						if ("-".equals(edstr))
						{
							changeRed(editText);
						}
					}
					if (StringUtils.isEmpty(edstr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{

						changeRed(editText);
					} else
					{
						if (edstr != null)
						{
							if (isCaogao)
							{
								putObject(viewValue.name, edstr, true);
							} else
							{
								putObject(viewValue.name, edstr, viewValue.haveMark);
								isCaogao = false;
							}

							if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp))
							{
								putObject("name", edstr, viewValue.haveMark);
							}
						}
					}

				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("E".equals(viewMap.get(k).type)))
			{
				ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				TextView email_wing_cae = (TextView) viewValue.viewvalue.findViewById(R.id.email_wingtv_cae);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText(zhisuan);
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText("");
						}
					}
					String edstr = editText.getText().toString().trim();
					if (StringUtils.isEmpty(edstr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{

						// isemailfirst becomes true only when tagtag is 0 at the moment the field
						// fails.
						if (tagtag == 0)
						{
							isemailfirst = true;
						} else
						{
							isemailfirst = false;
						}
						changeRed(editText);
						email_wing_cae.setVisibility(View.VISIBLE);
					} else
					{
						// An invalid address in a hidden row is neither stored nor marked.
						if (Utils.checkEmail(edstr.toString()))
						{
							//判断邮箱是不是合法的
							putObject(viewValue.name, edstr, viewValue.haveMark);
							email_wing_cae.setVisibility(View.GONE);
							isemailfirst = false;
						} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(edstr))
						{
							// The local email_wing_cae shadows the field of the same name, so this
							// line and the next show two different views.
							this.email_wing_cae.setVisibility(View.VISIBLE);
							email_wing_cae.setVisibility(View.VISIBLE);
							if (tagtag == 0)
							{
								isemailfirst = true;
							} else
							{
								isemailfirst = false;
							}

							changeRed(editText);
						}
					}
				}

			} else if ("0".equals(viewMap.get(k).readonly) && ("F".equals(viewMap.get(k).type) || "D".equals(viewMap.get(k).type)))
			{
				TextView v_cae = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (v_cae == null)
				{
					return;
				}
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
							SetReturnvalueID(viewMap.get(k).name, zhisuan);
							v_cae.setText(zhisuan);
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							v_cae.setText("");
						}
					}
					String value = v_cae.getText().toString().trim();
					if (StringUtils.isEmpty(value) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(v_cae);
					} else
					{
						// An empty F value is not written, so any earlier key stays. A D value is
						// written even when empty.
						if ("F".equals(viewValue.type))
						{
							if (!StringUtils.isEmpty(value))
							{
								putObject(viewValue.name, value, viewValue.haveMark);
							}
						} else
						{
							putObject(viewValue.name, value, viewValue.haveMark);
						}
					}
				}

			} else if ("0".equals(viewMap.get(k).readonly) && ("T".equals(viewMap.get(k).type)))
			{
				EditText timeedittext = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (timeedittext == null)
				{
					return;
				}
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
							SetReturnvalueID(viewMap.get(k).name, zhisuan);
							timeedittext.setText(zhisuan);
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							timeedittext.setText("");
						}
					}
					String timestr = timeedittext.getText().toString();
					if (StringUtils.isEmpty(timestr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						istimefirst = false;
						changeRed(timeedittext);

					} else
					{
						// Non-empty times must pass DateUtils.isHourMin. Anything that passes,
						// including an empty optional value, goes through zhuanhuanTime before it
						// is stored.
						if (!TextUtils.isEmpty(timestr) && !DateUtils.isHourMin(timestr) && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{
							if (tagtag == 0)
							{
								istimefirst = true;
							} else
							{
								istimefirst = false;
							}
							changeRed(timeedittext);
						} else
						{
							String zhuanhuantime = DateUtils.zhuanhuanTime(timestr);
							putObject(viewValue.name, zhuanhuantime, viewValue.haveMark);
						}

					}
				}

			} else if ("0".equals(viewMap.get(k).readonly) && ("L".equals(viewMap.get(k).type) || "Q".equals(viewMap.get(k).type) || "M".equals(viewMap.get(k).type) || "SCORE".equals(viewMap.get(k).type) || "MR".equals(viewMap.get(k).type) || "Y".equals(viewMap.get(k).type) || "ct".equals(viewMap.get(k).type)))
			{

				TextView leixingBond = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				// In check mode these picker types are only marked red. Their values reach object
				// through searchMap further down.
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							// Q and L keep the shown text itself as the return id. The other types
							// keep name as the id and call chazhaodaizhi with it.
							if ("Q".equals(viewValue.type) || "L".equals(viewValue.type))
							{
								MarkClick(viewMap.get(k).position, viewMap.get(k).section);
								SetReturnvalueID(viewMap.get(k).name, zhisuan);
								searchMap.put(viewMap.get(k).name, zhisuan);
								leixingBond.setText(zhisuan);
							} else
							{
								MarkClick(viewMap.get(k).position, viewMap.get(k).section);
								searchMap.put(viewMap.get(k).name, name);
								SetReturnvalueID(viewMap.get(k).name, name);
								chazhaodaizhi(name, viewMap.get(k).name);
								leixingBond.setText(zhisuan);
							}
						}
					}
				} else
				{
					// This null check covers only the check mode. The set mode above uses
					// leixingBond without one.
					if (leixingBond == null)
					{
						return;
					}
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							leixingBond.setText("");
						}
					}
					if (StringUtils.isEmpty(leixingBond.getText().toString()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(leixingBond);
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("B".equals(viewMap.get(k).type)))
			{
				CheckBox cb = (CheckBox) viewValue.viewvalue.findViewById(R.id.checkBox_cae);
				if (zhisuan == null)
				{
					// String concatenation turns the Boolean into "true" or "false".
					Boolean checkcd = cb.isChecked();
					putObject(viewValue.name, checkcd + "", viewValue.haveMark);
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
					if (problemName != null && problemName.equals(viewMap.get(k).fieldPropertyID))
					{
						cb.setChecked("true".equals(zhisuan) ? true : false);
						// Marks the field as changed so the next collecting pass writes the box
						// state.
						viewValue.haveMark = true;
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && "AD".equals(viewMap.get(k).type))
			{
				EditText threeetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute3);
				TextView D = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				EditText oneetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				EditText twoetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute1);
				EditText sixeetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inputeyoubian);
				if (zhisuan == null)
				{
					// The parts are checked in a fixed order and only the first empty required one
					// is marked on each pass. oneetxet is never checked.
					if (StringUtils.isEmpty(D.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(D);
					} else if (StringUtils.isEmpty(threeetxet.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(threeetxet);

					} else if (StringUtils.isEmpty(twoetxet.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(twoetxet);

					} else if (StringUtils.isEmpty(sixeetxet.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(sixeetxet);

					} else
					{
						// Each part gets its own key. For name "addr" the keys are "addr00" to
						// "addr05", and "addr03" is always "".
						putObject(viewValue.name + "00", D.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "01", oneetxet.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "02", threeetxet.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "03", "", viewValue.haveMark);//空出来
						putObject(viewValue.name + "04", twoetxet.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "05", sixeetxet.getText().toString().trim(), viewValue.haveMark);
					}
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("LT".equals(viewMap.get(k).type)))
			{
				EditText jingdueTxt = (EditText) viewValue.viewvalue.findViewById(R.id.type_jingdu_inpute);
				EditText weiduTxt = (EditText) viewValue.viewvalue.findViewById(R.id.type_weidu_inpute1);
				if (zhisuan == null)
				{
					// Only the first box decides. Both coordinates are written only when it is
					// non-empty, and the second box is never checked.
					if (StringUtils.isEmpty(jingdueTxt.getText().toString()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(jingdueTxt);
					} else if (!StringUtils.isEmpty(jingdueTxt.getText().toString()))
					{
						// The keys are the name plus "co" and the name plus "la".
						putObject(viewValue.name + "co", jingdueTxt.getText().toString().trim(), viewValue.haveMark);//经度
						putObject(viewValue.name + "la", weiduTxt.getText().toString().trim(), viewValue.haveMark);//维度
					}
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
					if (problemName != null && problemName.equals(viewMap.get(k).fieldPropertyID))
					{
						// zhisuan is read as "first,second": "31.2,121.4" puts 31.2 into weiduTxt
						// and 121.4 into jingdueTxt. With fewer than two parts the exception is
						// swallowed after weiduTxt has already been set.
						String[] strs = zhisuan.split(",");
						try
						{
							weiduTxt.setText(strs[0]);
							jingdueTxt.setText(strs[1]);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("X".equals(viewMap.get(k).type) || "J".equals(viewMap.get(k).type)))
			{
				EditText edittext = (EditText) viewValue.viewvalue.findViewById(R.id.type_x_inpute);
				if (zhisuan == null)
				{
					if (edittext != null && StringUtils.isEmpty(edittext.getText()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(edittext);
					} else
					{
						putObject(viewValue.name, edittext.getText().toString().trim(), viewValue.haveMark);
					}
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
					if (problemName != null && problemName.equals(viewMap.get(k).fieldPropertyID))
					{
						edittext.setText(zhisuan);
						viewValue.haveMark = true;
					}
				}
			}
			// 必填图片未选择时标记检查未通过
			else if ("0".equals(viewMap.get(k).readonly) && ("IMG".equals(viewMap.get(k).type)) && zhisuan == null)
			{
				if (!"url".equals(viewMap.get(k).zentarioImgType))
				{
					//没有选中图片
					List<ImageFolderBean> mImageFolder = mAddImageArrayMap.get(viewMap.get(k).name);
					if (ListUtils.isEmpty(mImageFolder) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						// A missing required image only clears imagecheck. This method never sets
						// it back to true.
						imagecheck = false;
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("XGXMC".equals(viewMap.get(k).type)))
			{
				TextView v_cae = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (zhisuan == null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							v_cae.setText("");
						}
					}
					String value = v_cae.getText().toString().trim();
					if (StringUtils.isEmpty(value) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(v_cae);
					} else
					{
						if ("relateid".equals(viewValue.name))
						{
							// An mXgx longer than five characters wins over caeid, and its first
							// three characters become relateobj, e.g. "001xyz" gives relateobj
							// "001".
							if (mXgx != null && mXgx.length() > 5)
							{
								putObject("relateid", mXgx, viewMap.get(k).haveMark);
								String mActivityObj = mXgx.substring(0, 3);
								putObject("relateobj", mActivityObj, viewMap.get(k).haveMark);

							} else if (StringUtils.isNotEmpty(caeid))
							{
								// caeid is used as relateid only when its first three characters
								// are neither "003" nor "004". Those two go to whoid instead,
								// below. caeid must be at least three characters long or substring
								// throws.
								if (!"003".equals(caeid.substring(0, 3)) && !"004".equals(caeid.substring(0, 3)))
								{
									putObject("relateid", caeid, viewMap.get(k).haveMark);
									String localActivity = caeid.substring(0, 3);
									putObject("relateobj", localActivity, viewMap.get(k).haveMark);
								}
							}

						} else if ("whoid".equals(viewValue.name))
						{
							if (mLianxirenId != null && mLianxirenId.length() > 5)
							{
								putObject("whoid", mLianxirenId, viewMap.get(k).haveMark);
								String mLianxirenObj = mLianxirenId.substring(0, 3);
								putObject("whoobj", mLianxirenObj, viewMap.get(k).haveMark);

							} else if (StringUtils.isNotEmpty(caeid))
							{
								if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3)))
								{
									putObject("whoid", caeid, viewMap.get(k).haveMark);
									String whoobj = caeid.substring(0, 3);
									putObject("whoobj", whoobj, viewMap.get(k).haveMark);
								}

							}
						}
					}
				}

			} else if ("1".equals(viewMap.get(k).readonly))
			{
				if (zhisuan == null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							((TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable)).setText("");
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							TextView setValueTv = (TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable);
							// L keeps the shown text as its id. Y, M and MR keep name and call
							// chazhaodaizhi with it.
							if ("L".equals(viewMap.get(k).type))
							{
								if (problemName.equals(viewMap.get(k).fieldPropertyID))
								{
									MarkClick(viewMap.get(k).position, viewMap.get(k).section);
									searchMap.put(viewMap.get(k).name, zhisuan);
									setValueTv.setText(zhisuan);
									viewValue.readonlyChange = zhisuan;
									SetReturnvalueID(viewMap.get(k).name, zhisuan);
								}
							} else if ("Y".equals(viewMap.get(k).type) || "M".equals(viewMap.get(k).type) || "MR".equals(viewMap.get(k).type))
							{
								if (problemName.equals(viewMap.get(k).fieldPropertyID))
								{
									MarkClick(viewMap.get(k).position, viewMap.get(k).section);
									searchMap.put(viewMap.get(k).name, name);
									setValueTv.setText(zhisuan);
									viewValue.readonlyChange = zhisuan;
									SetReturnvalueID(viewMap.get(k).name, name);
									chazhaodaizhi(name, viewMap.get(k).name);
								}
							} else
							{
								if (problemName.equals(viewMap.get(k).fieldPropertyID))
								{
									MarkClick(viewMap.get(k).position, viewMap.get(k).section);
									searchMap.put(viewMap.get(k).name, zhisuan);
									setValueTv.setText(zhisuan);
									viewValue.readonlyChange = zhisuan;
									SetReturnvalueID(viewMap.get(k).name, zhisuan);
								}

							}
						}
					}
				}
			}
			//遍历搜索代值还数的必要数据,必须在这儿最后
			if (StringUtils.isEmpty(zhisuan) && !isSearch && searchMap.size() > 0)
			{
				for (Map.Entry<String, String> user : searchMap.entrySet())
				{
					if (user == null)
					{
						continue;
					}
					String keystr = user.getKey() + "";
					String namestr = viewMap.get(k).name;
					// An entry is skipped only if its key equals the name of the entry currently
					// being processed and that row is hidden.
					if (namestr.equals(keystr))
					{
						if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.GONE)
						{
							continue;
						}
					}
					// The test is a substring match against the literal "READ_ONLY_NAME", so keys
					// such as "NAME" match too. Matching keys are written only when the device is
					// offline.
					if (StringUtils.isNotEmpty(user.getKey()) && "READ_ONLY_NAME".contains(keystr))
					{
						if (!NetStateUtils.isNetworkConnected(this))
						{
							putObject(user.getKey(), user.getValue(), true);
						}
						continue;
					}
					putObject(user.getKey(), user.getValue(), true);
				}
				isSearch = true;
			}
			// Only a row hidden together with its section is removed, and only under its plain
			// name. Suffixed keys such as the AD or LT ones stay.
			if (viewMap.get(k).ll_item != null && viewMap.get(k).section_View != null)
			{
				if (viewMap.get(k).ll_item.getVisibility() == View.GONE && viewMap.get(k).section_View.getVisibility() == View.GONE)
				{
					deleteObject(viewValue.name);
				}
			}

		}
		// Only reached when the loop finishes; each return above leaves isdaizhinum as it was set
		// at the top of the method.
		isdaizhinum = false;

	}

	/**
	 * Writes only when haveMark is true. Exceptions from JSONObject are ignored, and on Android a
	 * null value removes the key. A "sessionfieldname" value is also kept in chazhaoxinjianname.
	 */
	private void putObject(String name, String value, boolean haveMark)
	{
		if (haveMark)
		{
			try
			{
				if ("sessionfieldname".equals(name))
				{
					chazhaoxinjianname = value;
				}
				object.put(name, value);
			} catch (Exception e)
			{
			}
		}
		return;
	}

	/**
	 * Removing a key that is absent does nothing.
	 */
	private void deleteObject(String name)
	{
		try
		{
			object.remove(name);
		} catch (Exception e)
		{
		}
		return;
	}

	/**
	 * Returns the id of the last entry with this fieldPropertyID, or null if none matches. L
	 * entries use ReturnvalueID; all others use fieldValueId. fieldid must not be null.
	 */
	private String getfieldValueId(String fieldid)
	{
		String returnvalueid = null;
		for (int m = 0; m < viewMap.size(); m++)
		{
			if (fieldid.equals(viewMap.get(m).fieldPropertyID))
			{
				if ("L".equals(viewMap.get(m).type))
				{
					returnvalueid = viewMap.get(m).ReturnvalueID;
				} else
				{
					returnvalueid = viewMap.get(m).fieldValueId;
				}

			}
		}
		return returnvalueid;
	}

	/**
	 * Picks the value a dependent field is controlled by. L falls back from ReturnvalueID to
	 * fieldValue. Y, M and MR fall back from ReturnvalueID to fieldValueId. Read-only fields use
	 * fieldValueId for "recordtype" and ReturnvalueID otherwise. Any other field returns its shown
	 * text, or null when it has no matching view.
	 */
	private String iscontral(String fieldid)
	{
		String returnvalueid = null;
		for (int m = 0; m < viewMap.size(); m++)
		{
			if (fieldid.equals(viewMap.get(m).fieldPropertyID))
			{
				if ("L".equals(viewMap.get(m).type))
				{
					if (viewMap.get(m).ReturnvalueID == null || "".equals(viewMap.get(m).ReturnvalueID))
					{
						returnvalueid = viewMap.get(m).fieldValue;
					} else
					{
						returnvalueid = viewMap.get(m).ReturnvalueID;
					}
				} else if ("Y".equals(viewMap.get(m).type) || "M".equals(viewMap.get(m).type) || "MR".equals(viewMap.get(m).type))
				{
					if (!TextUtils.isEmpty(viewMap.get(m).ReturnvalueID))
					{
						returnvalueid = viewMap.get(m).ReturnvalueID;
					} else
					{
						returnvalueid = viewMap.get(m).fieldValueId;
					}
				} else if ("1".equals(viewMap.get(m).readonly))
				{
					if ("recordtype".equals(viewMap.get(m).name))
					{
						returnvalueid = viewMap.get(m).fieldValueId;
					} else
					{
						returnvalueid = viewMap.get(m).ReturnvalueID;
					}
				} else
				{
					// The picker view is tried first and the text input second.
					TextView getvalue = (TextView) viewMap.get(m).viewvalue.findViewById(R.id.type_l_inpute);
					if (getvalue == null)
					{
						EditText editText = (EditText) viewMap.get(m).viewvalue.findViewById(R.id.type_s_inpute);
						if (editText != null)
						{
							returnvalueid = editText.getText().toString();
						}
					} else
					{
						returnvalueid = getvalue.getText().toString();
					}
				}
			}
		}
		return returnvalueid;
	}


}
