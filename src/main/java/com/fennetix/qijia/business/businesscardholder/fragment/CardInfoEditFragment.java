/*
 * Edits one business card as a ListView of typed rows fed by CardItemAdapter, with the card image
 * as the list header and the notes, delete and add-field controls as the footer.
 * dealLogicBeforeInitView reads the fragment arguments. initView builds the list, plus a second
 * adapter that holds a snapshot of the starting rows, and dealLogicAfterInitView may start a
 * server company-match check. Edits turn rows back into a CardInfoNew through buildCardFromItems,
 * which also stamps the lcid of any company held in selectedCompany. Saving sends that card by one
 * of several requests chosen by mode and imagePath, and leaving compares the live rows with the
 * snapshot to decide whether to ask for confirmation.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardItemAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardParsedListener;
import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.CompanyInfoListener;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CardInfoEditFragment extends SuperBaseLoadingFragment  implements OnCardParsedListener,CompanyInfoListener {

    /**
     * 编辑名片
     *         header: 名片图片
     *         footer: 备注、删除联系人、添加联系方式
     */

    String cardType;  //1.个人名片 2.他人名片
    /**
     * Starts as the argument card. addFieldItem, onNameSelected and onCompanyInfo replace it with
     * cards rebuilt from the rows, and those rebuilds and deleteCard reuse its id.
     */
    CardInfoNew cardInfo;//名片信息
    private ImageView cardImage;
    protected static final int REQUEST_CODE_IMAGE = 101;
    /**
     * When non-empty, the header decodes this file and saving goes through SaveCardImageTask
     * whatever the mode.
     */
    String imagePath; //本地图片路径
    ListView listView;
    CardItemAdapter adapter;
    boolean isDirty = false;
    private Context context;
    private LinearLayout deleteLayout;
    private Button confirmButton;
    private LinearLayout layoutRelateSuccess;
    private LinearLayout layoutRelateFail;
    /**
     * Footer text field holding the notes: shown unwrapped in initView, saved as the card's notes
     * and compared on exit.
     */
    TextView nameText;

    private LinearLayout mobileBtn;
    private LinearLayout emailBtn;
    private LinearLayout weixinBtn;
    private LinearLayout qqBtn;
    private LinearLayout telephoneBtn;
    private LinearLayout cancelBtn;

    private Dialog popupDialog;
    View headerView;
    private View footerView;

    /**
     * Live adapter rows read at exit time and compared index by index with originalItems.
     */
    private ArrayList<CardInfoEditItem> currentItems;
    /**
     * Rows of initialCard taken from originalAdapter, which is bound only once; they are the
     * baseline for detecting edits on exit.
     */
    private ArrayList<CardInfoEditItem> originalItems;
    CardItemAdapter originalAdapter;
    private View remarkHeaderView;
    /**
     * Routes handleSaveResponse: -1 and 1 return the saved card as a fragment result, and other
     * values open a detail page; defaults to -1 when the argument is absent.
     */
    int jumpFrom = -1;
    /**
     * Chooses the save request in onRightFunctionClick. 1 and 3 add a new card, 2 and 4 update the
     * existing one, and 5 posts a multipart form to the personal-info image action. Defaults to 2
     * when the argument is absent.
     */
    int mode = 2;
    /**
     * Empty for a card opened for editing. "1", "2" and "3" pick the header title, and a non-empty
     * value hides the delete row, enables the company match check and is passed along with save
     * requests.
     */
    String createType ="";
    private boolean isChanged = false;
    /**
     * Baseline card whose rows become originalItems: either the rows as first shown, or a blank
     * template when isOverFlag is set.
     */
    private CardInfoNew initialCard;
    /**
     * Card built from the rows on the last confirm tap and sent to the server.
     */
    private CardInfoNew formCardInfo;
    /**
     * The argument card as received. It keeps the person image and image path that rebuilt cards
     * lack, and it is passed to the record-deletion broadcast after a save when pendingSync is
     * set.
     */
    private CardInfoNew originalCard;
    private String currentNotes="";
    /**
     * Notes text trimmed right after it is first shown; it is the baseline for the notes check in
     * checkChangesAndExit.
     */
    private String originalNotes ="";
    public static final int REQUEST_CODE_ADD = 100;
    public static final int REQUEST_CODE_EDIT = 100;
    /**
     * Result code handed to setFragmentResult together with the saved card when jumpFrom is -1 or
     * 1.
     */
    public static final int RESULT_CARD_EDITED = 400;
    int isScanFrom = -1;
    int isScanFromChild = -1;
    private final int requestCode = 3003;

    /**
     * Besides returning the layout, sets the activity window to keep the soft keyboard hidden on
     * entry and to pan rather than resize when the keyboard opens; the two flags are combined with
     * a bitwise OR.
     */
    @Override
    public int getContentResouceId() {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.fragment_edit_card;

    }

    @Override
    protected int getTargetId() {
        return 13;
    }

    /**
     * Runs before initView, so it reads every argument and creates the footer, the adapter and the
     * click wiring that initView then attaches to the list. Missing int arguments default to -1,
     * except mode, which defaults to 2.
     */
    @Override
    public void dealLogicBeforeInitView() {
        cardInfo = (CardInfoNew) getArguments().getSerializable("cardInfo"); //名片信息 CardInfoNew

        originalCard = cardInfo;
        imagePath = getArguments().getString("imgPath");
        jumpFrom = getArguments().getInt("jumpFrom",-1);
        mode = getArguments().getInt("mode",2);
        cardType = getArguments().getString("type");
        createType = getArguments().getString("createType");
        isScanFrom = getArguments().getInt("isScanFrom", -1);
        isScanFromChild = getArguments().getInt("isScanFrom_child",-1);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.add_new_layout, null);

        deleteLayout = (LinearLayout)footerView.findViewById(R.id.ll_delete);
        nameText = (TextView)footerView.findViewById(R.id.et_name);
        // The delete row shows only when createType is empty and cardType is "2". A scanned card
        // (createType "1") keeps the row hidden even when cardType is "2".
        if (StringUtils.isEmpty(createType) && !StringUtils.isEmpty(cardType) && cardType.equals("2")){
            deleteLayout.setVisibility(View.VISIBLE);
        }

        // The adapter gets this fragment as its company selector, and it gets the same mode and
        // type that originalAdapter receives in initView, keeping the baseline rows comparable
        // with the live ones.
        adapter = new CardItemAdapter(mAct);
        adapter.setCompanySelector(this);
        adapter.setMode(createType);
        adapter.setType(cardType);

        footerView.findViewById(R.id.btn_clear).setOnClickListener(this);

        remarkHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.add_beizhu, null);
        remarkHeaderView.findViewById(R.id.btn_add_beizhu).setOnClickListener(this);
        footerView.findViewById(R.id.btn_add_new).setOnClickListener(this);

    }

    @Override
    public void initView(View view) {

        initConnonHeadView(view);
        initPopupDialog();
        setHeadLeftNavIconVisiable(true);
        setHeadRightFuctionIconVisiable(true);
        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
        setHeadRightMoreIconVisiable(false);
        setHeadLeftNavIcon(R.drawable.close_x_selector);

        // createType wins over cardType for the title: createType "3" gives the manual-add title
        // even for a personal card. Only when createType is empty or another value does cardType
        // "1" pick the personal-card title.
        if (!StringUtils.isEmpty(createType) && createType.equals("1")){
            setHeadTitle("编辑扫描名片");
        } else if (!StringUtils.isEmpty(createType) && createType.equals("2")){
            setHeadTitle("编辑二维码名片");
        } else if (!StringUtils.isEmpty(createType) && createType.equals("3")){
            setHeadTitle("手动添加名片");
        } else {
            if (!StringUtils.isEmpty(cardType) && cardType.equals("1"))
                setHeadTitle("编辑个人名片");
            else
            setHeadTitle("编辑名片");
        }
        setHeadTitleColor(Color.BLACK);

        layoutRelateFail = (LinearLayout)view.findViewById(R.id.layout_guanlian_shibai);
        layoutRelateSuccess = (LinearLayout)view.findViewById(R.id.layout_guanlian_chenggong);

        listView = (ListView)view.findViewById(R.id.listView_card_info_edit);
        // The adapter is bound before the header is built, and the header and footer are added
        // before setAdapter, the order ListView expects for header and footer views.
        adapter.bindCardInfo(cardInfo);
        headerView = createHeaderView();
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);


        // Notes stored as a one-element JSON array are unwrapped only when both bracket-quote
        // markers appear, so ["call back"] becomes call back; text with just one marker is shown
        // as is.
        String notes = cardInfo.getNotes();
        if (!StringUtils.isEmpty(notes)){
            if (notes.contains("[\"") && notes.contains("\"]")){
                notes = notes.replace("[\"","");
                notes = notes.replace("\"]", "");
            }
        }
        nameText.setText(notes);
        // With isOverFlag set, the baseline is a blank template: an empty name, one empty mobile,
        // and one company with an empty name and position. Exit checks then measure edits against
        // those template rows. Otherwise the baseline is the shown rows rebuilt through
        // buildCardFromItems, which drops empty rows and trims values.
        boolean isEmpty = getArguments().getBoolean("isOverFlag", false);
        if (!isEmpty)
            initialCard = buildCardFromItems(adapter.getItems());
        else {
            initialCard = new CardInfoNew();

            initialCard.setName("");

            ArrayList<String> mobileList = new ArrayList<>();
            mobileList.add("");
            initialCard.setMobileList(mobileList);

            ArrayList<CardCompanyInfo> entList = new ArrayList<>();
            CardCompanyInfo companyInfo = new CardCompanyInfo();
            companyInfo.setCompanyName("");
            companyInfo.setPosition("");
            entList.add(companyInfo);
            initialCard.setEntList(entList);
        }
        // A separate adapter, bound once to initialCard, yields the baseline rows using the same
        // mode and type as the live adapter.
        originalAdapter = new CardItemAdapter(mAct);
        originalAdapter.setMode(createType);
        originalAdapter.setType(cardType);
        originalAdapter.bindCardInfo(initialCard);
        originalItems = originalAdapter.getItems();

        // 注册更新名片的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("OperateImageCard");
        filter.addAction("Scan_Result");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction("refresh_individualcenter");
        // Paired with the unregister call in onDestroy; the receiver object was created with this
        // fragment.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);

        // Read after setText, so the baseline is the unwrapped notes, trimmed the same way
        // checkChangesAndExit trims the current text.
        originalNotes = nameText.getText().toString().trim();

        nameText.setOnClickListener(new NoteEditClickListener(this));
    }


    /**
     * Builds the list header and picks the image source in order. A non-empty local imagePath is
     * decoded at full size; otherwise a non-empty remote image path is loaded with a default
     * placeholder; otherwise the image is hidden. Taps on the image go to BigImageClickListener,
     * which is built with this fragment.
     */
    final View createHeaderView() {


        View headerView = LayoutInflater.from(mAct).inflate(R.layout.cardedit_list_headview, null);
        cardImage = (ImageView)headerView.findViewById(R.id.img_card);

        if (!StringUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            cardImage.setImageBitmap(bitmap);
        } else if (!StringUtils.isEmpty(cardInfo.getImg_path())) {

            cardImage.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(mAct, cardInfo.getImg_path(), cardImage, R.drawable.img_default);
        } else {
            cardImage.setVisibility(View.GONE);
        }


        cardImage.setOnClickListener(new BigImageClickListener(this));

        return headerView;
    }

    /**
     * Builds the add-field chooser once as a bottom-anchored dialog, full width with wrap-content
     * height. The edited attributes are set back on the window so they take effect. Clicks on each
     * option arrive at onClickEvent through this fragment.
     */
    private void initPopupDialog() {
        View contentView = LayoutInflater.from(mAct).inflate(
                R.layout.popwindow_add, null);
        popupDialog = new Dialog(getActivity(), R.style.ProgressDialog);
        popupDialog.setContentView(contentView);
        popupDialog.getWindow().setGravity(Gravity.BOTTOM);
        popupDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        WindowManager.LayoutParams lp = popupDialog.getWindow()
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        popupDialog.getWindow().setAttributes(lp);

        mobileBtn = (LinearLayout) contentView.findViewById(R.id.btn_mobile);
        emailBtn = (LinearLayout) contentView.findViewById(R.id.btn_email);
        weixinBtn = (LinearLayout) contentView
                .findViewById(R.id.btn_weixin);
        qqBtn = (LinearLayout) contentView.findViewById(R.id.btn_QQ);
        telephoneBtn = (LinearLayout) contentView.findViewById(R.id.btn_telphone);
        cancelBtn = (LinearLayout)contentView.findViewById(R.id.btn_scancancel);

        cancelBtn.setOnClickListener(this);
        mobileBtn.setOnClickListener(this);
        emailBtn.setOnClickListener(this);
        weixinBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        telephoneBtn.setOnClickListener(this);

    }

    /**
     * Only the first company entry is considered. A server match check starts when that entry has
     * no lcid, has a company name, and the card came with a non-empty createType. A null or empty
     * entList does nothing.
     */
    @Override
    public void dealLogicAfterInitView(View view) {

        //展示关联企业
        ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();

        if (entList != null && entList.size() != 0) {
            CardCompanyInfo cardCompanyInfo = entList.get(0);

            //如果没有关联企业并且企业存在 才匹配企业
            if (StringUtils.isEmpty(cardCompanyInfo.getLcid()) && (cardCompanyInfo != null && !StringUtils.isEmpty(cardCompanyInfo.getCompanyName()) && !StringUtils.isEmpty(createType))) {
                checkMatchableCompany(cardCompanyInfo.getCompanyName());
            }
        }

    }

    /**
     * 匹配公司
     * @param company
     */
    private void checkMatchableCompany(String company) {
        // The map handed to Request carries the single companyName entry. The reply is parsed as
        // HttpResponse and goes, together with the same name, to CompanyMatchListener.
        Map<String,String> cookies = new HashMap<>();
        cookies.put("companyName",company);
        Request request = new Request(ApiDefinition.CHECK_IS_MATCHABLE,cookies, HttpResponse.class);
        getNetWorkData(request,new CompanyMatchListener(this,company));

    }


    /**
     * Builds the match request for the name and lcid through RequestMaker; the reply goes to
     * CompanyLinkSaveListener along with the name.
     */
    protected void matchCompany(String company,String lcid) {
        Request request = RequestMaker.getInstance().getMatchCompany(company,lcid);
        getNetWorkData(request,new CompanyLinkSaveListener(this,company));

    }

    /**
     * The add-field choices close the dialog first and then call addFieldItem with a label that
     * must match addFieldItem's string checks exactly, including the double space in the qq label.
     * An unmatched label would only rebind the rows. The clear button asks for confirmation
     * through BackConfirmCallback rather than deleting at once.
     */
    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.btn_add_beizhu:

                // The notes page opens with no arguments.
                openPage(EditBeiZhuFragment.class.getName(),null,SuperBaseFragment.Anim.default_anim);

                break;
            case R.id.btn_add_new:

                showPopupDialog();

                break;
            case R.id.btn_clear:
                showMutiDialog("是否删除该联系人？", new BackConfirmCallback(this));

                break;
            case R.id.btn_mobile:
                // 手机号
                dismissPopupDialog();
                addFieldItem("手机");
                break;
            case R.id.btn_email:
                // email
                dismissPopupDialog();
                addFieldItem("邮箱");
                break;
            case R.id.btn_weixin:
                // weixin
                dismissPopupDialog();
                addFieldItem("微信");
                break;
            case R.id.btn_QQ:
                // QQ
                dismissPopupDialog();
                addFieldItem("腾讯  QQ");
                break;
            case R.id.btn_telphone:
                dismissPopupDialog();
                addFieldItem("座机");
                break;
            case R.id.btn_scancancel:
                dismissPopupDialog();
                break;
        }
    }

    /**
     * Uses the id of the current cardInfo. Rebuilt cards copy that id, so it stays the argument
     * card's id after row edits. The reply goes to DeleteCardEditListener.
     */
    protected void deleteCard() {
        Request request = RequestMaker.getInstance().getCardDeleteRequest(cardInfo.getId());
        getNetWorkData(request,new DeleteCardEditListener(this));

    }

    private void showPopupDialog() {
        if (popupDialog != null) {
            popupDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog, so every add-field button can call this unconditionally.
     */
    private void dismissPopupDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    /**
     * Confirm flow: hide the keyboard, stop with a toast when offline, build formCardInfo from the
     * rows, carry over the lcid and images from cards held in fields, take the notes text, then
     * require a name and send.
     */
    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();

        // 确认并发送名片信息到服务器
        KeyboardUtil.hideKeyboard(mAct);

        if (NetUtil.isNetworkAvailable(mAct)) {


            // Empty rows are dropped and values trimmed. A form with only blank rows therefore has
            // no entList and a null name, and the name check below stops it.
            formCardInfo = buildCardFromItems(adapter.getItems());

            formCardInfo.setId(cardInfo.getId());
            if (cardInfo != null) {
                // A non-null lcid on the shown card's first company is copied onto formCardInfo's
                // first company. When formCardInfo's entList exists it always holds one entry,
                // because buildCardFromItems creates the list and adds its element together.
                if (cardInfo.getEntList() != null && cardInfo.getEntList().size() > 0 && cardInfo.getEntList() != null &&
                        cardInfo.getEntList().get(0) != null) {

                    if (cardInfo.getEntList().get(0).getLcid() != null) {
                        if (formCardInfo.getEntList() != null) {
                            formCardInfo.getEntList().get(0).setLcid(cardInfo.getEntList().get(0).getLcid());
                        }
                    } else if (formCardInfo.getName() == null) {
                        showToastCry("请输入姓名");
                    }
                }
                // The person image and image path are not list rows, so they are copied from
                // originalCard or they would be lost on save.
                formCardInfo.setPersonImg(originalCard.getPersonImg());
                formCardInfo.setImg_path(originalCard.getImg_path());
            }

            // Notes come from the footer text field, not from any row.
            formCardInfo.setNotes(nameText.getText().toString().trim());

            // A name made only of spaces counts as missing: "  " becomes "" after the spaces are
            // removed and is refused.
            if (formCardInfo.getName() == null || TextUtils.isEmpty(formCardInfo.getName().replaceAll(" ", ""))) {
                showToastSmile("请输入姓名");
            } else {
                // 判断是否保存图片
                if (TextUtils.isEmpty(imagePath)) {
                    // Without a local image, modes 1 and 3 add a new card and 2 and 4 edit the
                    // existing one. Mode 5 posts the multipart form with no file, so the card's
                    // stored image path is sent instead. Any other mode sends nothing.
                    if (mode == 1) {
                        // false : 添加新名片
                        sendCardRequest(formCardInfo, false,cardType,createType);
                    } else if (mode == 2) {
                        //true: 更新原名片  false: 添加为新名片
                        sendCardRequest(formCardInfo, true,cardType,createType);
                    } else if (mode == 3) {
                        sendCardRequest(formCardInfo, false,cardType,createType);
                    } else if (mode == 4) {

                        sendCardRequest(formCardInfo, true,cardType,createType);

                    } else if (mode == 5) {

                        uploadCardInfo(cardType, null, ApiDefinition.UPDATE_PERSONAL_INFO_IMG.getAction(), formCardInfo,createType);
                    }
                } else {
                    // With a local image the mode is not consulted; the save goes through
                    // SaveCardImageTask.
                    saveCardAsync(formCardInfo);
                }
            }
        } else {
            showToastCry("网络不可用，请检查网络连接");
        }
    }

    /**
     * 在后台任务中保存带图片的名片
     *
     * @param cin
     */
    private void saveCardAsync(CardInfoNew cin) {

        new SaveCardImageTask(this, cin).execute();
    }


    /**
     * When isModifyed is true this builds the edit request, otherwise the add request. Both carry
     * type and createType, and their reply goes to CardInfoSaveListener with the type.
     */
    private void sendCardRequest(CardInfoNew cin, boolean isModifyed,String type,String createType) {
        Request request;
        if (isModifyed) {
            request = RequestMaker.getInstance().
                    getEditCardInfoRequest(type, cin,createType);
        } else {
              request = RequestMaker.getInstance().getSaveCardInfoRequest(type, cin,createType);
        }

        getNetWorkData(request,new CardInfoSaveListener(this,type));
    }


    /**
     * 将保存的名片信息通过Http上传到服务器
     *
     * @param address
     */
    protected void uploadCardInfo(String type, String path,
                                  String address, CardInfoNew cin,String createType) {

        long t0 = System.currentTimeMillis();
        // Builds a multipart form. List fields, and the address, position and website strings, are
        // JSON-encoded, and a null value is sent as an empty string so every field is present. The
        // first entList entry is read without a check; when called from onRightFunctionClick, the
        // passed name check means a non-empty row existed, and that row created the entry.
        RequestParams params = new RequestParams();
        CardCompanyInfo companyInfo = cin.getEntList().get(0);
        if (companyInfo.getAddress() != null) {
            params.addBodyParameter("address", JsonUtils.toJson(companyInfo.getAddress()));
        } else {
            params.addBodyParameter("address", "");
        }

        ArrayList<String> emailList = cin.getEmailList();
        if (emailList != null) {
            params.addBodyParameter("email", JsonUtils.toJson(emailList));
        } else {
            params.addBodyParameter("email", "");
        }
        params.addBodyParameter("name", cin.getName());
        params.addBodyParameter("personImg", (StringUtils.isEmpty(cin.getPersonImg())) ? "" : cin.getPersonImg());

        if (companyInfo.getPosition() != null) {
            params.addBodyParameter("position", JsonUtils.toJson(companyInfo.getPosition()));
        } else {
            params.addBodyParameter("position", "");
        }

        if (companyInfo.getWebsite() != null) {
            params.addBodyParameter("website", JsonUtils.toJson(companyInfo.getWebsite()));
        } else {
            params.addBodyParameter("website", "");
        }
        params.addBodyParameter("zip_code", cin.getZip_code());

        ArrayList<String> mobileList = cin.getMobileList();
        if (mobileList != null) {
            params.addBodyParameter("mobile", JsonUtils.toJson(mobileList));
        } else {
            params.addBodyParameter("mobile", "");
        }
        ArrayList<String> telephoneList = cin.getTelephoneList();
        if (telephoneList != null) {
            params.addBodyParameter("telephone",
                    JsonUtils.toJson(telephoneList));
        } else {
            params.addBodyParameter("telephone", "");
        }

        ArrayList<CardCompanyInfo> entList = cin.getEntList();
        if (entList != null) {
            params.addBodyParameter("entList", JsonUtils.toJson(entList));
        } else {
            params.addBodyParameter("entList", "");
        }
        ArrayList<String> notesList = cin.getNotesList();
        if (notesList != null) {
            params.addBodyParameter("notes", JsonUtils.toJson(notesList));
        } else {
            params.addBodyParameter("notes", "");
        }
        ArrayList<String> qqList = cin.getQQList();
        if (qqList != null) {
            params.addBodyParameter("qq", JsonUtils.toJson(qqList));
        } else {
            params.addBodyParameter("qq", "");
        }
        ArrayList<String> weiXinList = cin.getWeiXinList();
        if (weiXinList != null) {
            params.addBodyParameter("weixin", JsonUtils.toJson(weiXinList));
        } else {
            params.addBodyParameter("weixin", "");
        }
        // A non-empty path attaches that file as the img part; otherwise the card's stored image
        // path is sent as plain text.
        if (StringUtils.isEmpty(path)) {
            params.addBodyParameter("img", cin.getImg_path());
        } else {
            params.addBodyParameter("img", new File(path));
        }
        params.addBodyParameter("type", type);
        // createType and id are added only when non-empty, so a card without an id is posted with
        // no id field at all.
        if (!StringUtils.isEmpty(createType)) {
            params.addBodyParameter("createType", createType);
        }

        String cardId = cin.getId();
        if (!TextUtils.isEmpty(cardId)){
            params.addBodyParameter("id",cardId);
        }
        // The signed values from the application are added as form body fields, one per map entry,
        // not as HTTP headers.
        HashMap<String, String> headers = FenneTixApplication.instance.buildSignedParams();
        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            params.addBodyParameter(key, headers.get(key));
        }

        long t2 = System.currentTimeMillis();
        long d2 = t2 - t0;
        // A new xUtils HttpUtils is made per upload and given the app's user agent. The POST goes
        // to the base URL plus the given action, and SaveCardInfoCallback, built with this
        // fragment, receives the reply.
        HttpUtils httpUtils = new HttpUtils();
        // 设置 User-Agent
        httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
        httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
                + address, params, new SaveCardInfoCallback(this));

    }

    /**
     * Parses the raw reply string. A null parse result shows the failure toast; otherwise it shows
     * success, pops this page and sends both card-list refresh broadcasts.
     */
    protected void handleAddResponse(ResponseInfo<String> responseInfo) {

        CardInfoSaveResponse result = JsonUtils.fromJson(responseInfo.result,
                CardInfoSaveResponse.class);

        if (result == null) {
            showToastCry("名片信息添加失败...");
        } else {
            showToastSmile("名片信息添加成功！");

            popToBack();

            // 刷新名片 列表
            Utils.sendRefreshCardInfoNew();

            Utils.sendRefreshCardInfo();


            Bundle bundle = new Bundle();
            bundle.putSerializable("cardinfo", result.getData());
            bundle.putInt("jumpFrom", 2);

        }
    }


    /**
     * On a parsed reply, pops this page first and then routes by jumpFrom: -1 and 1 return the
     * saved card as a RESULT_CARD_EDITED result, and any other value opens a detail page with it.
     */
    void handleSaveResponse(ResponseInfo<String> responseInfo) {

        CardInfoSaveResponse result = JsonUtils.fromJson(responseInfo.result,
                CardInfoSaveResponse.class);

        if (result == null) {
            showToastCry("名片信息添加失败...");
        } else {

            popToBack();
            showToastSmile("名片信息添加成功！");

            // 刷新名片 列表
            Utils.sendRefreshCardInfo();

            // When pendingSync is true, originalCard is passed to Utils.sendDelCardRecord once,
            // and the flag is reset so a later save does not repeat it.
            if (pendingSync) {
                Utils.sendDelCardRecord(originalCard);
                pendingSync = false;
            }

            if (jumpFrom == -1) {
                Intent intent = new Intent();
                intent.putExtra("cardInfo", result.getData());
                setFragmentResult(RESULT_CARD_EDITED, intent);
            } else if(jumpFrom == 1){
                Intent intent = new Intent();
                intent.putExtra("cardInfo", result.getData());
                setFragmentResult(RESULT_CARD_EDITED, intent);
            } else {
                // jumpFrom 3 opens the page with jumpFrom 0, and 4 first sends the
                // individual-center refresh and then passes 1. Other values, such as 2, pass no
                // jumpFrom.
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardinfo", result.getData());
                if (jumpFrom == 3) {
                    bundle.putInt("jumpFrom", 0);
                } else if (jumpFrom == 4) {
                    Utils.sendRefreshIndividualCenter();
                    bundle.putInt("jumpFrom", 1);
                }

                // cardType "1" opens MyCardInfoFragment and any other non-empty value opens
                // NewInfoDetailFragment; an empty cardType opens nothing.
                if (!StringUtils.isEmpty(cardType)){
                    if (cardType.equals("1")){
                        openPage(MyCardInfoFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);

                    } else{
                        openPage(NewInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
                    }
                }


            }

        }

    }


    /**
     * Runs the base handler, then the same unsaved-change check used for the back key.
     */
    @Override
    protected void onLeftNavClick() {

        super.onLeftNavClick();
        checkChangesAndExit();


    }

    /**
     * 检查编辑信息是否修改 在退出界面
     */
    private void checkChangesAndExit() {

        // Resets isChanged on every call, so an earlier cancelled exit leaves no stale result.
        isChanged = false;
        currentItems = adapter.getItems();

        // Rows are compared by position. A different row count, such as after addFieldItem adds an
        // entry, counts as changed without looking at values. Empty and null count as equal:
        // original "" against current null is unchanged, while "Li" against "" is changed.
        if (currentItems.size() == originalItems.size()){

            for (int i = 0; i < originalItems.size(); i++){
                final String currentValue = currentItems.get(i).getValue();
                final String originalValue = originalItems.get(i).getValue();
                if (!StringUtils.isEmpty(currentValue) && !StringUtils.isEmpty(originalValue)){
                    if (!originalValue.equals(currentValue)){
                        isChanged = true;
                    }
                } else if (StringUtils.isEmpty(currentValue) && !StringUtils.isEmpty(originalValue)){
                    isChanged = true;
                } else if (!StringUtils.isEmpty(currentValue) && StringUtils.isEmpty(originalValue)){
                    isChanged = true;
                }
            }

        } else {
            isChanged = true;
        }

        // Notes follow the same rule after trimming: adding, clearing or altering them marks a
        // change.
        currentNotes = nameText.getText().toString().trim();
        if (!StringUtils.isEmpty(originalNotes) && !StringUtils.isEmpty(currentNotes)){
            if (!originalNotes.equals(currentNotes)){
                isChanged = true;
            }
        } else if (StringUtils.isEmpty(currentNotes) && !StringUtils.isEmpty(originalNotes)){
            isChanged = true;
        } else if (!StringUtils.isEmpty(currentNotes) && StringUtils.isEmpty(originalNotes)){
            isChanged = true;
        }

        // Without changes the page closes at once; otherwise ExitConfirmCallback receives the
        // answer from the confirm dialog.
        if (!isChanged){

            popToBack();
            return;
        }

        showMutiDialog("确定", "取消", "退出将不保存当前编辑结果,确定吗？", new ExitConfirmCallback(this));

    }

    /**
     * Returns true so the back key counts as handled here; closing happens only through
     * checkChangesAndExit.
     */
    @Override
    public boolean onSystemBackKeyDown() {

        checkChangesAndExit();

        return true;

    }

    // 由列表条目生成名片信息，跳过空值并去除空格
    CardInfoNew buildCardFromItems(ArrayList<CardInfoEditItem> contentItems) {
        // The id comes from the field cardInfo, not from the rows, so every rebuilt card keeps the
        // shown card's id.
        CardInfoNew cardInfo = new CardInfoNew();
        cardInfo.setId(this.cardInfo.getId());
        for (CardInfoEditItem itemInfo : contentItems) {
            String infoType = itemInfo.getType(); //信息的类型 type
            if (TextUtils.isEmpty(itemInfo.getValue())) {
                continue;
            }
            String value = itemInfo.getValue().trim(); //内容

            // 企业名称至少有一条记录,否则报空指针异常
            ArrayList<CardCompanyInfo> companyInfos = cardInfo.getEntList();
            if (companyInfos == null) {
                companyInfos = new ArrayList<CardCompanyInfo>();
                cardInfo.setEntList(companyInfos);
            }
            CardCompanyInfo companyInfo;
            // All company-type rows write into the single first company, so a second Company row
            // overwrites the first name instead of adding another company.
            if (companyInfos.size() == 0) {
                companyInfo = new CardCompanyInfo();
                companyInfos.add(companyInfo);
            } else {
                companyInfo = companyInfos.get(0);
            }

            // While a company is held, every non-empty row re-stamps its lcid; without one, the
            // lcid stays null in this builder.
            if (selectedCompany != null)
                companyInfo.setLcid(selectedCompany.getLcid());

            // Types are compared after trimming. Single-value fields (name, address, company,
            // dept, position, post code, website) keep the last matching row's value, while email,
            // mobile, telephone, qq and weixin values are appended in row order.
            if (TypeEnum.Name.getName().equals(infoType.trim())){
                cardInfo.setName(value);
            } else if (TypeEnum.Address.getName().equals(infoType.trim())){
                companyInfo.setAddress(value);
            } else if (TypeEnum.Company.getName().equals(infoType.trim())){
                companyInfo.setCompanyName(value);
            } else if (TypeEnum.Email.getName().equals(infoType.trim())){
                ArrayList<String> email = cardInfo.getEmailList();
                if (email == null) {
                    email = new ArrayList<String>();
                    cardInfo.setEmailList(email);
                }
                email.add(value);
            }

            else if (TypeEnum.Mobile.getName().equals(infoType.trim())){
                ArrayList<String> mobile = cardInfo.getMobileList();
                if (mobile == null) {
                    mobile = new ArrayList<String>();
                    cardInfo.setMobileList(mobile);
                }

                // Mobile, telephone, qq and weixin values also lose inner spaces, so "138 0000
                // 1111" is stored as "13800001111"; email values keep theirs.
                mobile.add(value.replaceAll(" ", ""));
            }

            else if (TypeEnum.Dept.getName().equals(infoType.trim())){
                companyInfo.setDept(value);
            }

            else if (TypeEnum.Position.getName().equals(infoType.trim())){
                companyInfo.setPosition(value);

            }

            else if (TypeEnum.PostCode.getName().equals(infoType.trim())){
                companyInfo.setZip_code(value);
            }

            else if (TypeEnum.TelPhone.getName().equals(infoType.trim())){
                ArrayList<String> telphone = cardInfo.getTelephoneList();
                if (telphone == null){
                    telphone = new ArrayList<String>();
                    cardInfo.setTelephoneList(telphone);
                }
                telphone.add(value.replaceAll(" ",""));
            }

            else if (TypeEnum.QQ.getName().equals(infoType.trim())){
                ArrayList<String> qq = cardInfo.getQQList();
                if (qq == null){
                    qq = new ArrayList<String>();
                    cardInfo.setQQList(qq);
                }
                qq.add(value.replaceAll(" ", ""));
            }

            else if (TypeEnum.Weixin.getName().equals(infoType.trim())){
                ArrayList<String> weixin = cardInfo.getWeiXinList();
                if (weixin == null){
                    weixin = new ArrayList<String>();
                    cardInfo.setWeiXinList(weixin);
                }
                weixin.add(value.replaceAll(" ", ""));
            }

            else if (TypeEnum.Website.getName().equals(infoType.trim())){
                companyInfo.setWebsite(value);
            }

        }

        // If every row was empty, the card carries only the id: no entList, no name and no lists.
        return cardInfo;
    }

    // 由列表条目生成名片信息，保留原始值
    private CardInfoNew buildCardFromItemsUntrimmed(ArrayList<CardInfoEditItem> contentItems) {
        // Unlike buildCardFromItems, this keeps rows with empty or null values, leaves values
        // untrimmed with their spaces, and compares types without trimming. Blank rows the user
        // has added therefore survive the rebind in addFieldItem.
        CardInfoNew cardInfo = new CardInfoNew();
        cardInfo.setId(this.cardInfo.getId());
        for (CardInfoEditItem itemInfo : contentItems) {
            String infoType = itemInfo.getType(); //信息的类型 type

            String value = itemInfo.getValue(); //内容

            // 企业名称至少有一条记录,否则报空指针异常
            ArrayList<CardCompanyInfo> companyInfos = cardInfo.getEntList();
            if (companyInfos == null) {
                companyInfos = new ArrayList<CardCompanyInfo>();
                cardInfo.setEntList(companyInfos);
            }
            CardCompanyInfo companyInfo;
            if (companyInfos.size() == 0) {
                companyInfo = new CardCompanyInfo();
                companyInfos.add(companyInfo);
            } else {
                companyInfo = companyInfos.get(0);
            }

            // The rows hold no lcid: without a newly picked company, the shown card's link is kept.
            if (selectedCompany != null)
                companyInfo.setLcid(selectedCompany.getLcid());
            else if (this.cardInfo.getEntList() != null && this.cardInfo.getEntList().size() > 0)
                companyInfo.setLcid(this.cardInfo.getEntList().get(0).getLcid());

            if (TypeEnum.Name.getName().equals(infoType)) {
                cardInfo.setName(value);
            } else if (TypeEnum.Address.getName().equals(infoType)) {
                companyInfo.setAddress(value);
            } else if (TypeEnum.Company.getName().equals(infoType)) {
                companyInfo.setCompanyName(value);
            } else if (TypeEnum.Email.getName().equals(infoType)) {
                ArrayList<String> email = cardInfo.getEmailList();
                if (email == null) {
                    email = new ArrayList<String>();
                    cardInfo.setEmailList(email);
                }
                email.add(value);
            } else if (TypeEnum.Mobile.getName().equals(infoType)) {
                ArrayList<String> mobile = cardInfo.getMobileList();
                if (mobile == null) {
                    mobile = new ArrayList<String>();
                    cardInfo.setMobileList(mobile);
                }

                mobile.add(value);
            } else if (TypeEnum.Dept.getName().equals(infoType)) {
                companyInfo.setDept(value);
            } else if (TypeEnum.Position.getName().equals(infoType)) {
                companyInfo.setPosition(value);
            } else if (TypeEnum.PostCode.getName().equals(infoType)) {
                companyInfo.setZip_code(value);
            } else if (TypeEnum.TelPhone.getName().equals(infoType)) {

                ArrayList<String> telphone = cardInfo.getTelephoneList();
                if (telphone == null) {
                    telphone = new ArrayList<String>();
                    cardInfo.setTelephoneList(telphone);
                }
                telphone.add(value);
            } else if (TypeEnum.QQ.getName().equals(infoType)) {

                ArrayList<String> qq = cardInfo.getQQList();
                if (qq == null) {
                    qq = new ArrayList<String>();
                    cardInfo.setQQList(qq);
                }
                qq.add(value);

            } else if (TypeEnum.Weixin.getName().equals(infoType)) {

                ArrayList<String> weixin = cardInfo.getWeiXinList();
                if (weixin == null) {
                    weixin = new ArrayList<String>();
                    cardInfo.setWeiXinList(weixin);
                }
                weixin.add(value);
            } else if (TypeEnum.Website.getName().equals(infoType)) {
                companyInfo.setWebsite(value);
            }

        }

        return cardInfo;
    }

    /**
     * 添加一个字段 显示在列表中
     *
     * @param type
     */
    private void addFieldItem(String type) {

        // Rebuilding from the untrimmed rows keeps whatever text has been typed so far; cardInfo
        // is then replaced by that rebuilt card.
        cardInfo = buildCardFromItemsUntrimmed(adapter.getItems());

        // The label picks one list, creates it if null, and appends the marker "addnew" to it as
        // one more entry; for example, "座机" with two telephones gives a third. A label matching
        // none of the checks only rebinds the current rows.
        if (type.equals("座机")){
            ArrayList<String> telephoneList = cardInfo.getTelephoneList();
            if (telephoneList == null){
                telephoneList = new ArrayList<>();
                cardInfo.setTelephoneList(telephoneList);
            }
            telephoneList.add("addnew");

        }

        if (type.equals("邮箱")){
            ArrayList<String> emailList = cardInfo.getEmailList();
            if (emailList == null){
                emailList = new ArrayList<>();
                cardInfo.setEmailList(emailList);
            }
            emailList.add("addnew");

        }

        if (type.equals("微信")){
            ArrayList<String> weiXinList = cardInfo.getWeiXinList();
            if (weiXinList == null){
                weiXinList = new ArrayList<>();
                cardInfo.setWeiXinList(weiXinList);
            }
            weiXinList.add("addnew");
        }

        if (type.equals("腾讯  QQ")){
            ArrayList<String> qqList = cardInfo.getQQList();
            if (qqList == null){
                qqList = new ArrayList<>();
                cardInfo.setQQList(qqList);
            }
            qqList.add("addnew");
        }

        if (type.equals("手机")){
            ArrayList<String> mobileList = cardInfo.getMobileList();
            if (mobileList == null){
                mobileList = new ArrayList<>();
                cardInfo.setMobileList(mobileList);
            }
            mobileList.add("addnew");
        }

        // Rebinding and then notifying redraws the list with the extra entry.
        adapter.bindCardInfo(cardInfo);
        adapter.notifyDataSetChanged();

    }

    /**
     * Writes the given text into the notes field; both the save and checkChangesAndExit read the
     * notes from there.
     */
    @Override
    public void onFragmentSwitch(String name) {
        nameText.setText(name);
    }

    /**
     * Clears any earlier company pick so rebuilt cards stop stamping its lcid. It then opens
     * AutoSearchCompanyFragment for a result with request code 0 and registers this fragment as
     * its callback. curCompany only decides whether its value is also passed as the lcid argument.
     */
    @Override
    public void onCardParsed(CardInfoNew cardInfoNew, int type, boolean isNewMatch, String newMatchCompany, String id, String curCompany) {
        selectedCompany = null; //将以前选中的公司取消

        if (StringUtils.isEmpty(curCompany)) {
            //无lcid
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardinfo", cardInfoNew);
            bundle.putString("companyName", newMatchCompany);
            bundle.putBoolean("isNewMatch",isNewMatch);
            bundle.putString("id",id);
            AutoSearchCompanyFragment autoSearchCompanyFragment = (AutoSearchCompanyFragment) openPageForResult(AutoSearchCompanyFragment.class.getName(), bundle,
                    SuperBaseFragment.Anim.default_anim, 0);
            autoSearchCompanyFragment.setCallback(this);


        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardinfo", cardInfoNew);
            bundle.putString("companyName", newMatchCompany);
            bundle.putString("id", id);
            bundle.putBoolean("isNewMatch", isNewMatch);
            bundle.putString("lcid", curCompany);
            AutoSearchCompanyFragment autoSearchCompanyFragment = (AutoSearchCompanyFragment) openPageForResult(AutoSearchCompanyFragment.class.getName(), bundle,
                    SuperBaseFragment.Anim.default_anim, 0);
            autoSearchCompanyFragment.setCallback(this);


        }



    }

    /**
     * Starts the match check for the chosen name, then rebuilds the card from the trimmed rows,
     * which drops blank rows. It writes the name into the first company, creating one if needed; a
     * held selectedCompany still stamps its lcid. Setting the adapter on the list again, rather
     * than notifying it, redraws every row.
     */
    @Override
    public void onNameSelected(String name) {
        //更新关联企业
        checkMatchableCompany(name);

        cardInfo  = buildCardFromItems(adapter.getItems());
        //原关联信息
        ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();

        CardCompanyInfo cardCompanyInfo;
        if (entList == null){

            entList = new ArrayList<>();
            cardInfo.setEntList(entList);

            cardCompanyInfo = new CardCompanyInfo();
            entList.add(cardCompanyInfo);
        } else {
            if (entList.size() == 0){
                cardCompanyInfo = new CardCompanyInfo();
                entList.add(cardCompanyInfo);
            } else {
                cardCompanyInfo = entList.get(0);
            }

        }

        cardCompanyInfo.setCompanyName(name);

        adapter.bindCardInfo(cardInfo);
        listView.setAdapter(adapter);

    }

    /**
     * When true, the next successful save in handleSaveResponse also passes originalCard to the
     * record-deletion broadcast.
     */
    boolean pendingSync = false;
    /**
     * Company picked through the search page. While it is non-null, both row-to-card builders
     * stamp its lcid on the first company; onCardParsed clears it.
     */
    private SimpleCompnayInfo selectedCompany = null;

    /**
     * Stores the pick before rebuilding so buildCardFromItems already stamps its lcid, then sets
     * the first company's name and lcid from it and shows a success toast. A null pick clears
     * selectedCompany and only rebuilds the rows, with no toast.
     */
    @Override
    public void onCompanyInfo(SimpleCompnayInfo companyInfo) {

        selectedCompany = companyInfo;

        cardInfo  = buildCardFromItems(adapter.getItems());

        ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();

        CardCompanyInfo cardCompanyInfo;
        if (entList == null){
            entList = new ArrayList<>();
            cardInfo.setEntList(entList);
            cardCompanyInfo = new CardCompanyInfo();
            entList.add(cardCompanyInfo);
        } else {
            if (entList.size() == 0){
                cardCompanyInfo = new CardCompanyInfo();
                entList.add(cardCompanyInfo);
            } else {
                cardCompanyInfo = entList.get(0);
            }
        }

        if (companyInfo != null){
            cardCompanyInfo.setCompanyName(companyInfo.getFei_entname());
            cardCompanyInfo.setLcid(companyInfo.getLcid());
            showToastSmile("企业关联成功");
        }

        adapter.bindCardInfo(cardInfo);
        listView.setAdapter(adapter);
    }


    /**
     * Created along with the fragment and holding it; registered in initView and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new CardInfoEditReceiver(this);


    @Override
    public void onDestroy() {
        // Unregistering before the base teardown makes the local broadcast manager drop the
        // receiver, and with it the reference to this fragment.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        super.onDestroy();

    }


}
