/*
 * Shows the fields recognized from a scanned card, grouped into on-screen sections, so the user
 * can check, edit, add, move or delete them and then save everything as a system contact. onCreate
 * takes the result from DataTruck, clears it there, and fillSections routes each item into its
 * section. Tapping an item highlights it, shows its cropped source image at the top and reads its
 * value aloud. The edit and add screens report back through onActivityResult. Saving runs on a
 * SaveContactThread and reports through mHandler messages. mFirstView, mLastView and mItemsByIndex
 * are shared view state that every add, remove and reclassify path refreshes.
 */
package com.selnoren.common.cardaudit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnoren.common.BaseActivity;
import com.selnoren.common.DataTruck;
import com.selnoren.common.LibApp;
import com.selnoren.common.localaccount.AccountAdapter;
import com.selnoren.common.localaccount.AccountHelper;
import com.selnoren.common.localaccount.AccountInfo;
import com.selnoren.common.localaccount.SaveContactToSystem;
import com.selnoren.common.sound.SoundManager;
import com.selnoren.common.sound.TextToSpeechManager;
import com.selnoren.common.util.ArrayUtils;
import com.selnoren.common.util.Constants;
import com.selnoren.common.util.ContactData;
import com.selnoren.common.util.CustomizeDialog;
import com.selnoren.common.util.FileUtil;
import com.selnoren.common.util.ImageTool;
import com.selnoren.common.util.Item;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;
import com.selnoren.common.util.TimeUtil;
import com.selnoren.scanner.util.Ref_Img_Data;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CardAuditActivity extends BaseActivity implements
		View.OnClickListener, CardAuditUIItem.CardAuditUIItemListener, Tokens,
		TextToSpeechManager.OnInitListener {
	/**
	 * Built only when something assigns it; the group button checks it for null before showing it.
	 */
	private Dialog mKokGroupDialog;
	/**
	 * Stays null when the system account list is null, because initAccountDialog returns before
	 * building it.
	 */
	private Dialog mAccountDialog;
	/**
	 * Accounts read from the system in onCreate. The same list feeds the account dialog adapter
	 * and is passed to the contact save with whatever selections were made in that dialog.
	 */
	private ArrayList<AccountInfo> mAccountItems;
	private TextToSpeechManager mSpeech;
	private LayoutInflater mInflater;

	/**
	 * The recognition result taken from DataTruck. When it is null, onCreate shows an error and
	 * finishes, and topImageVisible falls back to the placeholder image.
	 */
	private ContactData mRecogResult;

	// 底部按钮
	private TextView mTxtGroup;
	private TextView mTxtAccount;

	// 各个区域，需要改变的只是数据
	private CardAuditUISection mNameUISection, mJobtitleUISection,
			mCompanyUISection, mTelUISection, mEmailUISection, mWebUISection,
			mAddressUISection, mPostcodeUISection, mNoteUISection,
			mQqUISection;

	/**
	 * The first item in fixed section order, recomputed by getFirstView. Its divide line is
	 * hidden, and the first item ever added decides the initial top image.
	 */
	CardAuditUIItem mFirstView;
	/**
	 * The currently highlighted item. Every click path clears its background before it is
	 * replaced, so only one item looks pressed at a time.
	 */
	CardAuditUIItem mLastView;

	// 是否已经存储数据了
	private boolean mAddContactFlag = false;

	// 顶部按钮
	private ImageButton mImgBtnCancel;
	private ImageButton mImgBtnSave;
	private Button mAdd;

	// 顶部图片翻译
	private Bitmap mBitmapTop;
	private ImageView mTopImage;
	private LinearLayout mTopWrapper;
	HorizontalScrollView mHScrollView;
	/**
	 * The items of every section flattened in display order. It is rebuilt by getItemsByIndex
	 * before each lookup of an item's predecessor.
	 */
	ArrayList<CardAuditUIItem> mItemsByIndex;

	private boolean mIsMute = false;
	/**
	 * When true, values are spoken as a sequence of preloaded sound clips through SoundManager
	 * instead of text-to-speech.
	 */
	private boolean mIsReadNum = false;// 朗读的内容是数字
	private static final String TAG = "CardAuditActivity";
	/**
	 * Message codes handled by CardAuditActivityHandler. The save codes are posted from
	 * saveContact, and the scroll code from topImageVisible.
	 */
	static final int MSG_SCROLL_AUDIT_IMG = 0X65;
	static final int MSG_SAVE_CONTACT_SUC = 0X66;
	static final int MSG_SAVE_CONTACT_OVER_USED = 0X67;
	static final int MSG_SAVE_CONTACT_FAIL = 0X68;
	private ScrollView mScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every layout, id, drawable and string is looked up by name through Res instead of
		// through generated R constants.
		setContentView(Res.get().getLayout("ry_card_audit"));
		mImgBtnCancel = (ImageButton) findViewById(Res.get().getId(
				"title_btn_left"));
		mImgBtnSave = (ImageButton) findViewById(Res.get()
				.getId("title_btn_right"));
		mImgBtnCancel.setOnClickListener(this);
		mImgBtnSave.setOnClickListener(this);
		mImgBtnSave.setImageResource(Res.get().getDrawable("ry_nav_btn_save"));

		mTopWrapper = (LinearLayout) findViewById(Res.get().getId(
				"audit_layout_1"));
		mTopImage = (ImageView) findViewById(Res.get().getId("audit_image"));
		mHScrollView = (HorizontalScrollView) findViewById(Res.get().getId(
				"audit_hscrollview"));
		mScrollView = (ScrollView) findViewById(Res.get()
				.getId("scroll_view"));

		mNameUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_name_layout"));
		mJobtitleUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_jobtitle_layout"));
		mCompanyUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_company_layout"));

		mTelUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_tel_layout"));
		mEmailUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_email_layout"));
		mAddressUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_address_layout"));
		mWebUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_web_layout"));
		mPostcodeUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_postcode_layout"));
		mNoteUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_remark_layout"));

		mQqUISection = (CardAuditUISection) findViewById(Res.get().getId(
				"audit_qq_layout"));

		mTxtAccount = (TextView) findViewById(Res.get().getId(
				"txt_audit_account"));
		mTxtGroup = (TextView) findViewById(Res.get()
				.getId("txt_audit_group"));
		mAdd = (Button) findViewById(Res.get().getId("audit_add"));

		// The account list must be loaded before initAccountDialog, which builds its adapter from
		// it.
		mAccountItems = AccountHelper.getSystemAccounts(this);
		mInflater = LayoutInflater.from(this);
		initAccountDialog();

		/*
		 * 显示uiController处理完的识别结果
		 */
		mRecogResult = DataTruck.get().getrResult();
		L.d(TAG, "recResult ==> " + mRecogResult);

		// The result is cleared right after it is read, so it belongs to this screen alone and is
		// not seen again by a later screen.
		DataTruck.get().cleanrResult();

		if (mRecogResult != null) {
			fillSections();
			// The progress dialog exists only when a result was present, and the save button that
			// shows it is only useful in that case.
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(getString(Res.get().getString(
					"ry_c_saving")));
			mProgressDialog.setCancelable(false);

			// Called for its side effect of setting mFirstView, which the next block highlights as
			// the initial mLastView.
			getFirstView();

			// 初始化最后被按下的view
			if (mFirstView != null) {
				mLastView = mFirstView;
				mLastView.setBackgroundResource(Res.get().getDrawable(
						"ry_card_audit_item_pressed"));
			}

			// 朗读功能
			mSpeech = new TextToSpeechManager(this, this);
			boolean speechOn = L.getSharePreference("open_tts", true);
			mIsMute = !speechOn;

			SoundManager.getInstance().initSounds(this);
			// Loads one sound clip for each character of this string, for use by playSeqSounds
			// when digit reading is on.
			SoundManager.getInstance().loadSounds("0123456789m");
			SoundManager.getInstance().setVoiceDelay(0);
			SoundManager.getInstance().setVoiceSpeed_float((float) 0.8);
			SoundManager.getInstance().setVoiceDelay_ms(260);

			mIsReadNum = L.getSharePreference("tts_num_only", false);

			// 点击事件
			mAdd.setOnClickListener(this);
			mTxtAccount.setOnClickListener(this);
			mTxtGroup.setOnClickListener(this);
			mTopImage.setOnTouchListener(new ScrollTouchListener(this));
		} else {
			shortToast(Res.get().getString("ry_edit_error"));
			// With no recognition result there is nothing to review, so the screen closes right
			// after the error toast.
			finish();
		}
	}

	/**
	 * Walks the UI categories by index, so the index i doubles as the section id passed to map.
	 * Null groups are skipped. Each item's key is replaced in place by its display name before it
	 * is added with isInit true, which skips animation and focus.
	 */
	private void fillSections() {
		for (int i = 0; i < UiCategory.getCatsCount(); i++) {
			String itemCategory = UiCategory.getCat(i);
			ArrayList<Item> recogResults = getUIGroupedEngineRecognizedResult(itemCategory);
			if (recogResults == null) {
				continue;
			}
			for (int j = 0, size = recogResults.size(); j < size; j++) {
				Item item = recogResults.get(j);
				item.setKey(EngineCategory.getCatDispalyName(item.getKey()));
				addCardAuditUIItem(true, i, recogResults.get(j));
			}
		}
	}

	/**
	 * Copies the week and total counts from the SD card summary into the caller's object, so they
	 * can be read back afterwards. Returns true only when both limits are met. For example, a
	 * total of 120 with 2 this week returns false, while 100 and 3 returns true.
	 */
	final boolean usageLimitionIsReached(FileUtil.KokContactsSumup kokContactsSumup) {
		FileUtil.KokContactsSumup sdCardSumup = FileUtil.getKokContactSumupFromSdCard();
		kokContactsSumup.NumberOfThisWeek = sdCardSumup.NumberOfThisWeek;
		kokContactsSumup.TotalNumber = sdCardSumup.TotalNumber;

		L.e(TAG, "已用总数：" + kokContactsSumup.TotalNumber
				+ " 本周使用数：" + kokContactsSumup.NumberOfThisWeek);
		L.e(TAG, "总剩余：" + (100 - kokContactsSumup.TotalNumber)
				+ " 本周剩余：" + (3 - kokContactsSumup.NumberOfThisWeek));

		return (kokContactsSumup.TotalNumber >= 100 && kokContactsSumup.NumberOfThisWeek >= 3);
	}

	/**
	 * Scroll state for the top image strip. mOffset is the scaled image width plus 10, mNowoffset
	 * is sent as arg1 of the scroll message, and clicks reset it to 0.
	 */
	int mOffset;
	int mNowoffset;
	int mTouthcount;
	Boolean mOfftag;

	/**
	 * 显示顶部的名片图像，也就是名片的局部细节放大了显示
	 */
	final void topImageVisible(Ref_Img_Data ref_Img_Data) {
		// With no result or no reference data, the placeholder drawable is shown and the previous
		// scaled bitmap is recycled, because the view no longer references it.
		if ((mRecogResult == null) || (ref_Img_Data == null)) {
			mTopImage.setImageResource(Res.get().getDrawable("ry_user_add_text"));
			if ((mBitmapTop != null) && !mBitmapTop.isRecycled()) {
				mBitmapTop.recycle();
			}
			return;
		}
		byte[] refImageData = ref_Img_Data.getData();
		if (refImageData == null || refImageData.length < 1) {
			mTopImage.setImageResource(Res.get().getDrawable("ry_user_add_text"));

			if ((mBitmapTop != null) && !mBitmapTop.isRecycled())
				mBitmapTop.recycle();
			return;
		}
		int iWidth = ref_Img_Data.getWidth();
		int iHeight = ref_Img_Data.getHeight();
		// The cast happens before the division, so the ratio keeps its fraction. For example, 300
		// by 100 gives 3.0.
		float scale = (float) iWidth / iHeight;
		// The raw bytes are turned into pixels and rotated, and are then drawn into a bitmap of
		// the reported width and height.
		int[] pixels = ImageTool.rawToPixels(refImageData);

		// 旋转图像
		pixels = ImageTool.rotatePixels(pixels, iWidth, iHeight); // 会有一点延迟
		Bitmap bitmap = null;
		Bitmap bmp;
		try {
			bitmap = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.RGB_565);
			bitmap.setPixels(pixels, 0, iWidth, 0, 0, iWidth, iHeight);

			// Scales the image to a fixed height of 40 px and keeps its aspect ratio. For example,
			// a scale of 3.0 gives a 120 by 40 bitmap and sets mOffset to 130 below.
			bmp = Bitmap.createScaledBitmap(bitmap, (int) (40 * scale), 40,
					true);
		} catch (OutOfMemoryError e) {
			// If memory runs out while building either bitmap, the whole top strip is hidden
			// instead of crashing.
			mTopWrapper.setVisibility(View.GONE);
			mTopImage.setVisibility(View.GONE);
			return;
		} finally {
			// The full-size bitmap is only an intermediate step, so it is recycled whether or not
			// scaling succeeded.
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		mTopWrapper.setVisibility(View.VISIBLE);
		mTopImage.setVisibility(View.VISIBLE);
		mTopImage.setImageBitmap(bmp);
		// The old scaled bitmap is recycled only after the view has switched to the new one, so
		// the view never draws a recycled bitmap.
		if ((mBitmapTop != null) && !mBitmapTop.isRecycled())
			mBitmapTop.recycle();
		mBitmapTop = bmp;
		mOffset = (int) (40 * scale) + 10;

		if (mOffset > 0) {
			Message msg = new Message();
			msg.what = MSG_SCROLL_AUDIT_IMG;
			msg.arg1 = mNowoffset;
			mOfftag = true;
			// Pending scroll messages are dropped first, so only the latest image's scroll stays
			// queued.
			mHandler.removeMessages(MSG_SCROLL_AUDIT_IMG);
			mHandler.sendMessage(msg);
			mTouthcount = 0;
		}
	}

	private ArrayList<Item> getUIGroupedEngineRecognizedResult(
			String uiCategory) {
		// An empty category name returns null, which fillSections treats as "no items".
		if (TextUtils.isEmpty(uiCategory)) {
			return null;
		}
		return mRecogResult.getByKeys(UiCategory
				.getGroupedEngineKeys(uiCategory));
	}

	/**
	 * Turns a section id from Tokens into its section view. Ids outside 0 to getCatsCount()-1
	 * throw, and an id inside that range with no matching case returns null.
	 */
	private CardAuditUISection map(int sectionId) {
		if (sectionId >= UiCategory.getCatsCount() || sectionId < 0) {
			throw new IllegalArgumentException("map() index is too big");
		}
		CardAuditUISection section = null;
		switch (sectionId) {
		case NAME:
			section = mNameUISection;
			break;

		case JOBTITLE:
			section = mJobtitleUISection;
			break;

		case COMPANY:
			section = mCompanyUISection;
			break;

		case TEL:
			section = mTelUISection;
			break;

		case EMAIL:
			section = mEmailUISection;
			break;

		case WEB:
			section = mWebUISection;
			break;

		case ADDRESS:
			section = mAddressUISection;
			break;

		case POSTCODE:
			section = mPostcodeUISection;
			break;

		case NOTE:
			section = mNoteUISection;
			break;

		case QQ:
			section = mQqUISection;
			break;

		default:
			section = null;
			break;
		}
		return section;
	}

	/**
	 * add a new CardAuditUIItem and set ref-img-data
	 */
	final void addCardAuditUIItem(Boolean isInit, int sectionId, Item item) {
		CardAuditUIItem view = new CardAuditUIItem(this);
		// Captured before the new view is added, so it is the first item in the old layout. The
		// new-item path uses it to restore that item's divide line if the new view takes first
		// place.
		CardAuditUIItem oldFirstView = getFirstView();
		view.setItem(item);
		view.setSectionId(sectionId);
		CardAuditUISection section = map(sectionId);
		section.addView(view);
		section.setVisibility(View.VISIBLE);

		int[] pos = new int[] { 0, 0 };
		mScrollView.getLocationOnScreen(pos);

		int[] pos2 = new int[] { 0, 0 };
		view.getLocationOnScreen(pos2);

		L.d("mScrollView", Arrays.toString(pos2), LibApp.sHeight);

		// Compares the view's screen Y with the scroll view's top and with the screen height minus
		// that top minus 20. If the view falls outside that band, the scroll view moves to it.
		if (pos2[1] < pos[1] || pos2[1] > LibApp.sHeight - pos[1] - 20) {
			mScrollView.scrollTo(pos2[0], pos2[1]);
		}

		// Items added by the user get focus, divider fixes and a slide-in animation. The initial
		// fill skips all of that.
		if (!isInit) {
			view.requestFocus();
			view.hideDivideLine();

			// This call also updates mFirstView. If the new view is now first, the old first item
			// gets back the divide line that first items hide.
			if (view == getFirstView() && oldFirstView != null) {
				oldFirstView.showDivideLine();
			}

			// 第一步：获取按照位置顺序存放的列表
			getItemsByIndex();
			int indexOfAdded = mItemsByIndex.indexOf(view);
			// An index of 0 means no predecessor, and -1 means the view was not found. In both
			// cases no line is changed.
			if (indexOfAdded > 0) {
				int indexOfLastItem = indexOfAdded - 1;
				mItemsByIndex.get(indexOfLastItem).showBottomLine();
			}

			final Animation animLeftIn = AnimationUtils.loadAnimation(this,
					Res.get().getAnim("ry_edit_left_in"));
			animLeftIn.setAnimationListener(new ItemAnimationEndListener(this,
					view, indexOfAdded));
			view.startAnimation(animLeftIn);
		}
		// During the initial fill mFirstView still holds its value from before the add. So only
		// the very first item added sets it, and that item supplies the starting top image.
		if (mFirstView == null) {
			mFirstView = view;
			mFirstView.hideDivideLine();
			topImageVisible(item.getRefImgData());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		// Results with no data or no section extra, such as a cancelled edit screen, are ignored.
		Serializable o = data.getSerializableExtra("section");
		if (o == null) {
			return;
		}
		Section section = (Section) o;
		CardAuditUISection view = map(section.id);
		if (view == null) {
			return;
		}
		switch (resultCode) {
		case RESULT_CODE_AUDIT_EDIT_ADD:
			// add
			addCardAuditUIItem(false, section.id, section.toItem());
			// After an add, the last item in the target section becomes the highlighted item. The
			// top image is then reset to the placeholder.
			mLastView = view.getLastView();
			mLastView.setBackgroundResource(Res.get().getDrawable(
					"ry_card_audit_item_pressed"));
			topImageVisible(null);
			break;
		case RESULT_CODE_AUDIT_EDIT_DELETE:
			// remove
			CardAuditUIItem itemRemoved = view.getChildAt(section.itemIndex);
			getItemsByIndex();
			itemRemoved.hideDivideLine();

			int indexOfRemoved = mItemsByIndex.indexOf(itemRemoved);
			if (indexOfRemoved > 0) {
				int indexOfLastItem = indexOfRemoved - 1;
				mItemsByIndex.get(indexOfLastItem).showBottomLine();
			}

			final Animation animLeftOut = AnimationUtils
					.loadAnimation(this, Res.get().getAnim("ry_edit_left_out"));
			// Fill-after keeps the item hidden at the end of the slide-out until the listener acts
			// on the section.
			animLeftOut.setFillAfter(true);
			animLeftOut
					.setAnimationListener(new SectionAnimationEndListener(this,
							view, section, indexOfRemoved));
			itemRemoved.startAnimation(animLeftOut);
			break;
		case RESULT_CODE_AUDIT_EDIT_SAVE:
			// update
			CardAuditUIItem item = view.getChildAt(section.itemIndex);
			// Updates the existing item with the edited section data in place, then plays the
			// update animation on the same child.
			item.setSection(section);
			mLastView.setBackgroundResource(Res.get().getDrawable(
					"ry_card_audit_item_pressed"));

			Animation animUpdate = AnimationUtils.loadAnimation(this, Res.get()
					.getAnim("ry_edit_update"));
			view.getChildAt(section.itemIndex).startAnimation(animUpdate);
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * apply same action
	 */
	final void performCommonCardAuditUIItemClickAction(CardAuditUIItem item) {
		// Shared by the click, more and key-change paths. It shows the item's source image, moves
		// the highlight from mLastView to this item, and resets the scroll offset.
		topImageVisible(item.getItem().getRefImgData());
		mLastView.setBackgroundResource(android.R.color.transparent);
		item.setBackgroundResource(Res.get().getDrawable(
				"ry_card_audit_item_pressed"));
		mLastView = item;
		mNowoffset = 0;
	}

	/**
	 * item click, speak context
	 */
	@Override
	public void onCardAuditUIItemClicked(CardAuditUIItem item) {
		performCommonCardAuditUIItemClickAction(item);
		String sound = item.getValue();
		// The highlight and top image still update when muted. Only the speech is skipped.
		if (mIsMute) {
			return;
		}
		// Any speech still playing is stopped first, so tapping several items does not queue their
		// values.
		if (mIsReadNum == false) {
			mSpeech.stop();
			mSpeech.speak(sound);
		} else {
			SoundManager.getInstance().stopPlay();
			SoundManager.getInstance().playSeqSounds(sound);
		}
	}

	@Override
	public void onCardAuditUIItemMoreClick(CardAuditUIItem item) {
		performCommonCardAuditUIItemClickAction(item);

		// go to edit activity
		Intent intent = new Intent(this, CardAuditEditActivity.class);
		// Sends the reference image and a Section (section id, item tag, key, value) to the edit
		// screen. The screen answers through onActivityResult with one of the three result codes.
		intent.putExtra("refImg", item.getItem().getRefImgData());
		Section section = new Section(item.getSectionId(), item.getTag(),
				item.getKey(), item.getValue());
		intent.putExtra("section", section);
		intent.putExtra("flag", FLAG_ACTION_CARD_AUDIT_EDIT);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onCardAuditUIItemKeyChanged(CardAuditUIItem item) {
		performCommonCardAuditUIItemClickAction(item);
		// Speaks or moves nothing unless the new key belongs to a different section than the one
		// holding the item.
		int itemSectionId = UiCategory.getSectionId(item.getKey());
		if (itemSectionId != item.getSectionId()) {

			CardAuditUISection rawSection = map(item.getSectionId());

			// 需要删除一个Item时，更新此Item Below的横线
			// 第一步：获取按照位置顺序存放的列表
			getItemsByIndex();
			item.hideDivideLine();

			int indexOfRemoved = mItemsByIndex.indexOf(item);
			if (indexOfRemoved > 0) {
				int indexOfLastItem = indexOfRemoved - 1;
				mItemsByIndex.get(indexOfLastItem).showBottomLine();
			}

			final Animation animKeyChanged = AnimationUtils.loadAnimation(this,
					Res.get().getAnim("ry_edit_left_out"));
			animKeyChanged.setFillAfter(true);
			// The target section id goes to the listener, which acts once the slide-out ends.
			animKeyChanged.setAnimationListener(new ItemRemoveAnimationListener(
					this, rawSection, item, indexOfRemoved, itemSectionId));
			item.startAnimation(animKeyChanged);
		}
	}

	/**
	 * Every name item is visited, and each one overwrites the last. The result is the trimmed
	 * value of the last name item, or an empty string when there is none.
	 */
	private String getNameEditData() {
		String name = "";
		for (CardAuditUIItem item : mNameUISection) {
			name = item.getValue().trim();
		}

		return name;
	}

	private ArrayList<HashMap<String, String>> getAddressEditData() {
		// address data
		ArrayList<HashMap<String, String>> addresses = new ArrayList<HashMap<String, String>>();

		ArrayList<String> fieldType = new ArrayList<String>();
		ArrayList<String> fieldStreet = new ArrayList<String>();
		ArrayList<String> fieldPostcode = new ArrayList<String>();

		for (CardAuditUIItem item : mAddressUISection) {
			fieldType.add(item.getKey());
			fieldStreet.add(item.getValue());
		}

		for (CardAuditUIItem item : mPostcodeUISection) {
			fieldPostcode.add(item.getValue());
		}

		if (fieldStreet.size() != 0 || fieldPostcode.size() != 0) {

			// Pairs the i-th address with the i-th postcode. The loop runs as many times as the
			// longer list, so with 2 addresses and 1 postcode it builds 2 maps. The missing slot
			// is filled with whatever ArrayUtils.safeGet returns past the end.
			for (int i = 0; i < fieldStreet.size() || i < fieldPostcode.size(); i++) {
				HashMap<String, String> address = new HashMap<String, String>();

				String type = ArrayUtils.safeGet(fieldType, i);
				String street = ArrayUtils.safeGet(fieldStreet, i);
				String postcode = ArrayUtils.safeGet(fieldPostcode, i);

				address.put("fieldType", type);
				address.put("fieldStreet", street);
				// City and province are always sent as empty strings, because the street value
				// holds the whole address line.
				address.put("fieldCITY", "");
				address.put("fieldProvince", "");
				address.put("fieldPostcode", postcode);
				addresses.add(address);
			}
			return addresses;
		}

		return addresses;
	}

	private ArrayList<HashMap<String, String>> getOrganizationEditData() {
		ArrayList<HashMap<String, String>> organizations = new ArrayList<HashMap<String, String>>();
		ArrayList<String> fieldType = new ArrayList<String>();
		ArrayList<String> fieldCompany = new ArrayList<String>();
		ArrayList<String> fieldJobtitle = new ArrayList<String>();

		for (CardAuditUIItem item : mCompanyUISection) {
			fieldType.add(item.getKey());
			fieldCompany.add(item.getValue());
		}
		for (CardAuditUIItem value : mJobtitleUISection) {
			fieldJobtitle.add(value.getValue());
		}
		// Pairs company i with job title i, taking the type from the company item's key. With no
		// companies and no titles, an empty list is returned.
		if (fieldCompany.size() == 0 && fieldJobtitle.size() == 0) {
			return organizations;
		}
		for (int i = 0; i < fieldCompany.size() || i < fieldJobtitle.size(); i++) {
			HashMap<String, String> organization = new HashMap<String, String>(
					3);
			organization.put("fieldType", ArrayUtils.safeGet(fieldType, i));
			organization
					.put("fieldCompany", ArrayUtils.safeGet(fieldCompany, i));
			organization.put("fieldJobtitle",
					ArrayUtils.safeGet(fieldJobtitle, i));
			organizations.add(organization);
		}

		return organizations;
	}

	private ArrayList<HashMap<String, String>> getNotGroupedEditData(int index) {
		ArrayList<HashMap<String, String>> fields = new ArrayList<HashMap<String, String>>();

		CardAuditUISection section = map(index);

		for (CardAuditUIItem item : section) {
			HashMap<String, String> field = new HashMap<String, String>();
			// The key is trimmed but the value is passed through as it stands.
			field.put("fieldType", item.getKey().trim());
			field.put("fieldName", item.getValue());
			fields.add(field);
		}

		return fields;
	}

	final void saveContact() {
		// The photo move runs first, and its new path is only logged.
		L.v(TAG, savePicture());

		String nameValue = getNameEditData();
		ArrayList<HashMap<String, String>> telsValue = getNotGroupedEditData(TEL);
		ArrayList<HashMap<String, String>> organizationValues = getOrganizationEditData();
		ArrayList<HashMap<String, String>> emailValues = getNotGroupedEditData(EMAIL);
		ArrayList<HashMap<String, String>> urlsValue = getNotGroupedEditData(WEB);
		ArrayList<HashMap<String, String>> addresses = getAddressEditData();
		ArrayList<HashMap<String, String>> notes = getNotGroupedEditData(NOTE);
		ArrayList<HashMap<String, String>> qqs = getNotGroupedEditData(QQ);
		// Stores the account selections made in the dialog before the same list is passed to the
		// save.
		AccountHelper.saveSelectedAccounts(mAccountItems);

		SaveContactToSystem contAdd = new SaveContactToSystem(this);
		if (contAdd.saveContactToSystem(nameValue, null, telsValue,
				organizationValues, emailValues, urlsValue, addresses, qqs, notes,
				mAccountItems)) {
			// The result is posted to mHandler instead of touching views here. mAddContactFlag
			// makes onDestroy send the media scan broadcast.
			mHandler.sendEmptyMessage(MSG_SAVE_CONTACT_SUC);
			mAddContactFlag = true;
		} else {
			mHandler.sendEmptyMessage(MSG_SAVE_CONTACT_FAIL);
		}
	}

	/**
	 * 儲存識別照片
	 *
	 * @return 儲存成功在本地路徑
	 */
	private String savePicture() {
		String newPath = null;
		// The path comes from the launching intent. A missing or empty extra, a missing file or a
		// failed rename all return null.
		String temp_pic_path = getIntent().getStringExtra("temp_pic_path");
		L.d(TAG, "savePicture-->path=" + temp_pic_path);
		if (!TextUtils.isEmpty(temp_pic_path)) {
			File file = new File(temp_pic_path);
			if (file.exists()) {
				L.d(TAG, "savePicture file exists!");
				File dirPath = new File(Constants.PIC_PATH_IN_SDCARD);
				if (!dirPath.exists()) {
					dirPath.mkdirs();
				}

				String currentDate = TimeUtil.getCurrentDate();
				// The file is moved with renameTo, not copied, so on success the temp file no
				// longer exists at its old path. Its name is the current date plus .jpg.
				File newFile = new File(dirPath, currentDate + ".jpg");
				if (file.renameTo(newFile)) {
					newPath = newFile.getAbsolutePath();
				}
			}
		}
		return newPath;
	}

	Handler mHandler = new CardAuditActivityHandler(this);

	@Override
	public void onClick(View v) {
		if (v == mAdd) { // 添加按钮
			Intent intent = new Intent(this, CardAuditAddActivity.class);
			// Tells the add screen whether a name already exists.
			intent.putExtra("hasName", mNameUISection.getChildCount() > 0);
			startActivityForResult(intent, 1);

			if (mLastView != null) {
				mLastView.setBackgroundResource(android.R.color.transparent);
			}

		} else if (v == mTxtAccount) {
			mAccountDialog.show();

		} else if (v == mTxtGroup) {
			if (mKokGroupDialog != null) {
				mKokGroupDialog.show();
			}

		} else if (v == mImgBtnCancel) {
			CustomizeDialog.Builder(this,
					getString(Res.get().getString("ry_ok_verify")),
					getString(Res.get().getString("ry_c_is_save")),
					new ExitDialogClickListener(this)).show();

		} else if (v == mImgBtnSave) {
			// The flag is set before the thread starts, so a second tap returns early while it
			// stays set.
			if (mIsSaving) {
				return;
			}
			mIsSaving = true;
			L.d(TAG, "audit_submit");

			mProgressDialog.show();
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setCancelable(false);
			new SaveContactThread(this).start();
		}
	}

	/**
	 * 监听返回按钮，需要退出的时候提示用户
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is only tracked on key down. The confirm dialog opens on key up, and repeats are
		// not tracked.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			event.startTracking();
			return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            SoundManager.getInstance().RaiseVolume();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            SoundManager.getInstance().LowerVolume();
            return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			CustomizeDialog.Builder(this,
					getString(Res.get().getString("ry_ok_verify")),
					getString(Res.get().getString("ry_c_is_save")),
					new FinishDialogClickListener(this)).show();
			return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void initAccountDialog() {
		L.v(TAG, "initAccountDialog");
		if (mAccountItems == null) {
			return;
		}

		View dialogView = mInflater.inflate(
				Res.get().getLayout("ry_account_dialog"), null);

		ExpandableListView accountExpandList = (ExpandableListView) dialogView
				.findViewById(Res.get().getId("expandList_account"));

		accountExpandList.setAdapter(new AccountAdapter(this, mAccountItems));
		// Group 0 is expanded, so the accounts are visible as soon as the dialog opens.
		accountExpandList.expandGroup(0);
		mAccountDialog = CustomizeDialog
				.Builder(this,
						getString(Res.get().getString("ry_audit_choose_account")),
						dialogView, new NoOpDialogClickListener(this));

		mAccountDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Scans the sections in fixed order and returns the first child of the first non-empty one, or
	 * null when all are empty. It also stores the answer in mFirstView, which callers rely on.
	 */
	final CardAuditUIItem getFirstView() {
		if (!ArrayUtils.isEmpty(mNameUISection)) {
			mFirstView = mNameUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mJobtitleUISection)) {
			mFirstView = mJobtitleUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mCompanyUISection)) {
			mFirstView = mCompanyUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mTelUISection)) {
			mFirstView = mTelUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mEmailUISection)) {
			mFirstView = mEmailUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mWebUISection)) {
			mFirstView = mWebUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mAddressUISection)) {
			mFirstView = mAddressUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mPostcodeUISection)) {
			mFirstView = mPostcodeUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mNoteUISection)) {
			mFirstView = mNoteUISection.getChildAt(0);
		}

		else if (!ArrayUtils.isEmpty(mQqUISection)) {
			mFirstView = mQqUISection.getChildAt(0);
		}

		else {
			mFirstView = null;
		}

		return mFirstView;
	}

	/**
	 * Builds a new list each call in the same section order as getFirstView. Callers read the
	 * mItemsByIndex field instead of the return value.
	 */
	private ArrayList<CardAuditUIItem> getItemsByIndex() {
		mItemsByIndex = new ArrayList<CardAuditUIItem>();

		for (CardAuditUIItem item : mNameUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mJobtitleUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mCompanyUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mTelUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mEmailUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mWebUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mAddressUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mPostcodeUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mNoteUISection) {
			mItemsByIndex.add(item);
		}

		for (CardAuditUIItem item : mQqUISection) {
			mItemsByIndex.add(item);
		}

		return mItemsByIndex;
	}

	boolean mIsSaving = false;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Speech and clip playback stop when the screen leaves the foreground.
		if (mSpeech != null)
			mSpeech.stop();
        SoundManager.getInstance().stopPlay();
	}

	@Override
	public void onInit() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The TTS engine is shut down and dropped here. It is only created when onCreate found a
		// result.
		if (mSpeech != null)
			mSpeech.shutdown();
		mSpeech = null;
		if (mAddContactFlag) { // 如果已经添加联系人，刷新一下媒体库通讯录
			onCreateMediaScanner();
			mAddContactFlag = false;
		}
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 添加联系人后，刷新通讯录
	 */
	private void onCreateMediaScanner() {
		// Asks the media scanner to scan the SD card root, so that saved content shows up after a
		// contact was added.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
				.parse("file://" + Constants.SDCARD)));
	}

	ProgressDialog mProgressDialog;
}
