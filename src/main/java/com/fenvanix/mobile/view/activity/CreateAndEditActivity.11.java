package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

public class CreateAndEditActivity extends BaseActivity implements
		ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Emptied at the start of every evaluation of a non-empty condition list, so entries from an
	 * earlier pass are not kept.
	 */
	List<DongGuize> listGuize = new ArrayList<DongGuize>();
	/**
	 * Pairs an id, matched against expids in getExpremission, with the ordered results that
	 * replace the numbered placeholders in the expression.
	 */
	public static class TwoView {
		public String id;
		public List<Boolean> list;
	}
	/**
	 * 获取动作和规则
	 *
	 * @param list
	 */
	private void getDongGuize(List<CreateAndEditDongTai> list) {
		// A null or empty list returns at once: listGuize is not cleared and refView is not
		// called.
		if (!ListUtils.isEmpty(list)) {
			if (!ListUtils.isEmpty(listGuize)) {
				listGuize.clear();
			}
			for (int i = 0; i < list.size(); i++) {
				if (!ListUtils.isEmpty(list.get(i).mainConditions)) {
					List<CreateAndEditDongTai.MainCondition> mcList = list.get(i).mainConditions;
					for (int j = 0; j < mcList.size(); j++) {
						// The switch on a String throws NullPointerException if operator is null,
						// so every condition must carry an operator.
						switch (mcList.get(j).operator) {
						case "e":// 等于
							// Time-like field types are compared by formatTime with the operator
							// code passed through; a null value always gives false.
							if ("T".equals(mcList.get(j).fieldType)
									|| "F".equals(mcList.get(j).fieldType)
									|| "D".equals(mcList.get(j).fieldType)) {
								if (mcList.get(j).value != null) {
									boolean boo = formatTime(
											mcList.get(j).fieldType, "e",
											getViewForName(mcList.get(j).fieldName),
											mcList.get(j).value);
									if (boo) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String vali = "";
									for (int k = 0; k < getViewForName(
											mcList.get(j).fieldName).length(); k++) {
										if (getViewForName(mcList.get(j).fieldName)
												.charAt(k) >= 48
												&& getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) <= 57) {
											vali += getViewForName(
													mcList.get(j).fieldName)
													.charAt(k);
										}
									}
									if (mcList.get(j).value != null
											&& vali.equals(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)) {
								// The field text and the value must both be non-empty, otherwise
								// the result is false; '%' and ',' are stripped before parsing.
								if (!TextUtils.isEmpty(getViewForName(mcList
										.get(j).fieldName))
										&& !TextUtils.isEmpty(mcList.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									if (!TextUtils.isEmpty(viewNum)) {
										// Double.valueOf is not caught in this case, so
										// non-numeric text after stripping throws out of the whole
										// evaluation.
										double d = (Double.valueOf(viewNum) - Double
												.valueOf(mcList.get(j).value));
										// Equal numbers compare as zero difference, so "1,000" and
										// "1000.0" match here.
										if (d == 0) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("L".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).codevalue)) {
									if (getViewForName(
											mcList.get(j).fieldName)
											.equals(mcList.get(j).codevalue)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("Q".equals(mcList.get(j).fieldType)) {
								boolean isAllow = false;
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									List<String> list1 = CheckList(getViewForName(mcList
											.get(j).fieldName));
									List<String> list2 = CheckList(mcList
											.get(j).value);
									if (getDiffrent(list1, list2)) {
										isAllow = true;
										GetResult(mcList.get(j), isAllow);
									} else {
										isAllow = false;
										GetResult(mcList.get(j), isAllow);
									}
								} else {
									GetResult(mcList.get(j), isAllow);
								}
							} else {
								if (mcList.get(j).value != null
										&& getViewForName(
												mcList.get(j).fieldName)
												.equals(mcList.get(j).value)) {
									GetResult(mcList.get(j), true);
								} else {
									GetResult(mcList.get(j), false);
								}
							}
							break;
						case "n":// 不等于
							if ("T".equals(mcList.get(j).fieldType)
									|| "F".equals(mcList.get(j).fieldType)
									|| "D".equals(mcList.get(j).fieldType)) {
								if (mcList.get(j).value != null) {
									boolean boo = formatTime(
											mcList.get(j).fieldType, "n",
											getViewForName(mcList.get(j).fieldName),
											mcList.get(j).value);
									if (boo) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String vali = "";
									for (int k = 0; k < getViewForName(
											mcList.get(j).fieldName).length(); k++) {
										if (getViewForName(mcList.get(j).fieldName)
												.charAt(k) >= 48
												&& getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) <= 57) {
											vali += getViewForName(
													mcList.get(j).fieldName)
													.charAt(k);
										}
									}
									if (mcList.get(j).value != null
											&& !vali.equals(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "P".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)
									|| "c".equals(mcList.get(j).fieldType)) {
								// Unlike the equals case, an empty field text here gives true (see
								// the inner else), since an empty field is taken as not equal to
								// the value.
								if (!TextUtils.isEmpty(mcList
										.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									// A field of type "c" is already handled by the branch above,
									// so it never reaches this numeric check.
									if(!TextUtils.isEmpty(viewNum)){
										double d = (Double.valueOf(viewNum) - Double
												.valueOf(mcList.get(j).value));
										if (d != 0) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									}else {
										GetResult(mcList.get(j), true);
									}
								}else {
									GetResult(mcList.get(j), false);
								}
								} else if ("L".equals(mcList.get(j).fieldType)) {
									if (!TextUtils.isEmpty(mcList.get(j).codevalue)) {
										if (!getViewForName(
												mcList.get(j).fieldName)
												.equals(mcList.get(j).codevalue)) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else if ("Q".equals(mcList.get(j).fieldType)) {
									// When value is empty, GetResult is not called at all for this
									// condition.
									boolean isAllow = false;
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										if (!TextUtils.isEmpty(mcList
												.get(j).value)) {
											List<String> list1 = CheckList(getViewForName(mcList
													.get(j).fieldName));
											List<String> list2 = CheckList(mcList
													.get(j).value);
											if (getDiffrent(list1, list2)) {
												GetResult(mcList.get(j), false);
											} else {
												GetResult(mcList.get(j), true);
											}
										} else {
											GetResult(mcList.get(j), isAllow);
										}
									}
								} else {
									if (mcList.get(j).value != null && !getViewForName(
											mcList.get(j).fieldName)
											.equals(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							break;
						// Numeric types are matched as a substring of the stripped text, so
						// "1,234" contains "23" because it becomes "1234".
						case "c":// 包含
							if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "P".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)||"c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									if (mcList.get(j).value != null && viewNum.contains(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										// Both outcomes are false; an empty field never contains
										// the value.
										if(TextUtils.isEmpty(viewNum)){
											GetResult(mcList.get(j), false);
										}else {
											GetResult(mcList.get(j), false);
										}
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("Q".equals(mcList.get(j).fieldType)) {
									// When value is empty, GetResult is not called for this
									// condition.
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										if (!TextUtils.isEmpty(mcList.get(j).value)) {
											int cishu = 0;
											List<String> list1 = CheckList(getViewForName(mcList.get(j)
													.fieldName));
											List<String> list2 = CheckList(mcList.get(j).value);
											// The labeled break leaves both loops at the first
											// shared element, so cishu is only ever 0 or 1 and
											// means "any overlap".
											look: {
												for (int k = 0; k < list1.size(); k++) {
													for (int l = list2.size() - 1; l >= 0; l--) {
														if (list1.get(k).equals(list2.get(l))) {
															cishu++;
															break look;
														}
													}
												}
											}
											if (cishu != 0) {
												GetResult(mcList.get(j), true);
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									}
							} else {
								if (mcList.get(j).value != null && getViewForName(
										mcList.get(j).fieldName)
										.contains(mcList.get(j).value)) {
									GetResult(mcList.get(j), true);
								} else {
									GetResult(mcList.get(j), false);
								}
							}
							break;
						// This mirrors the contains case with the result inverted.
						case "k":// 不包含
							if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "P".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)||"c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									if (mcList.get(j).value != null && !viewNum.contains(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										// An empty field counts as not containing the value, so it
										// gives true here.
										if(TextUtils.isEmpty(viewNum)){
											GetResult(mcList.get(j), true);
										}else {
											GetResult(mcList.get(j), false);
										}
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("Q".equals(mcList.get(j).fieldType)) {
								// When value is empty, no result is recorded, as in the contains
								// case.
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										int cishu = 0;
										List<String> list1 = CheckList(getViewForName(mcList.get(j)
												.fieldName));
										List<String> list2 = CheckList(mcList.get(j).value);
										look: {
											for (int k = 0; k < list1.size(); k++) {
												for (int l = list2.size() - 1; l >= 0; l--) {
													if (list1.get(k).equals(list2.get(l))) {
														cishu++;
														break look;
													}
												}
											}
										}
										// Any shared element makes "does not contain" false.
										if (cishu != 0) {
											GetResult(mcList.get(j), false);
										} else {
											GetResult(mcList.get(j), true);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} else {
								if (mcList.get(j).value != null && !getViewForName(
										mcList.get(j).fieldName)
										.contains(mcList.get(j).value)) {
									GetResult(mcList.get(j), true);
								} else {
									GetResult(mcList.get(j), false);
								}
							}
							break;
						// A NumberFormatException anywhere in this case is swallowed, so a
						// non-numeric field or value records no result for the condition.
						case "l":// 小于

							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "l",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										// For type "c" the digits are joined and parsed as a
										// number, so "v1.5" becomes "15", not 1.5; other types
										// only lose '%' and ','.
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										// An empty field after stripping gives false rather than
										// being read as zero.
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if ((Double.valueOf(viewNum)) < Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// Same flow as the less-than case with ">" as the comparison.
						case "g":// 大于
							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "g",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if (Double.valueOf(viewNum) > Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// Same flow as the less-than case with "<=" as the comparison.
						case "m":// 小于等于
							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "m",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if (Double.valueOf(viewNum) <= Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// Same flow as the less-than case with ">=" as the comparison.
						case "h":// 大于等于
							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "h",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if (Double.valueOf(viewNum) >= Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// The operators "s" and "u" record no result for the condition.
						case "s":

							break;
						case "u":

							break;
						}
					}

				}
			}
			// Runs once, after every condition of every item has been evaluated.
			refView();//刷新页面视图

		}
	}
	/**
	 * Strips every '%' and ',' so formatted numbers can be parsed, e.g. "1,234.5%" becomes
	 * "1234.5". A null input returns "".
	 */
	public String deleteFuhao(String string){
		String viewNum ="";
		if(string!=null){
			if(string.contains("%")){
				string = string.replace("%","");
			}
			if(string.contains(",")){
				string = string.replace(",","");
			}
			viewNum = string;
		}
		return viewNum;
	}
    /**
     * 最终条件
     * @param list
     * @param expre
     * @param expids
     * @return
     */
	public String getExpremission(List<TwoView> list,String expre,String expids){
		// An empty expression returns "" without looking at the list.
		if(!TextUtils.isEmpty(expre)){
			// "and" and "or" become the Java-style operators before the digit placeholders are
			// replaced.
			expre = expre.replace("and","&&");
			expre = expre.replace("or","||");
			// Placeholder 1 is always replaced by true, whatever the results hold.
			expre = expre.replace("1","true");
			if(!ListUtils.isEmpty(list)){
				for(int i=0;i<list.size();i++){
					// expids must be non-null once the list is non-empty, because equals is called
					// on it.
					if(expids.equals(list.get(i).id)){
						if(!ListUtils.isEmpty(list.get(i).list)){
							List<Boolean> ListPD = list.get(i).list;
							for(int j=0;j<ListPD.size();j++){
								// Result index j fills placeholder j+2, so only the first four
								// results are used, for placeholders 2 to 5. For example "1 and 2
								// or 3" with results [false, true] becomes "true && false ||
								// true".
								switch (j) {
								case 0:
									if(ListPD.get(0)){
										expre = expre.replace("2","true");
									}else {
										expre = expre.replace("2","false");
									}
									break;
								case 1:
									if(ListPD.get(1)){
										expre = expre.replace("3","true");
									}else {
										expre = expre.replace("3","false");
									}
									break;
								case 2:
									if(ListPD.get(2)){
										expre = expre.replace("4","true");
									}else {
										expre = expre.replace("4","false");
									}
									break;
								case 3:
									if(ListPD.get(3)){
										expre = expre.replace("5","true");
									}else {
										expre = expre.replace("5","false");
									}
									break;
								}

							}
							// Returns on the first entry whose id matches and whose result list is
							// non-empty; later entries with the same id are ignored.
							return expre;
						}
					}
				}
			}
		}
        // Reached when no entry matches, or the matching entries have empty result lists.
        return "";
	}

}
