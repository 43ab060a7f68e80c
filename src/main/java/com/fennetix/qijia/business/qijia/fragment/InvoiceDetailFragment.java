/*
 * Collects the invoice details for a set of orders and sends them to be saved. The arguments
 * supply the order cost, which becomes the displayed total, and a comma-joined string of order
 * ids. Clicking the type or content header toggles a dropdown panel, and picking an option there
 * sets invoiceType or invoiceContent. Touching the region row opens an address picker whose option
 * lists are static fields, filled by a task started on a new thread. On commit the fields are read
 * and checked for blanks, then submitInvoice checks the region and issues the save request.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.pickerview.OptionsPickerView;
import com.pickerview.ProvinceBean;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.KeyboardUtil;

import java.util.ArrayList;

public class InvoiceDetailFragment extends SuperBaseLoadingFragment {

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_invoice_detail;
    }

    private EditText etReceiver;
    private EditText etPhone;
    private EditText etAddress;
    private TextView tvMoney;

    TextView tvInvoiceType;
    private ImageView imgTypeArrow;
    private LinearLayout layoutInvoiceType;
    private TextView tvTypeCompany;
    private TextView tvTypePerson;
    private EditText etCompany;

    private TextView tvInvoiceContent;
    private LinearLayout layoutContent;
    private TextView tvContentOption1;
    private TextView tvContentOption2;
    private ImageView imgContentArrow;

    TextView tvProvince;
    TextView tvCity;
    TextView tvArea;
    ImageView imgAddressArrow;
    private LinearLayout layoutAddressArea;
    /***
     * 开发票操作相关布局-End
     */

    /**
     * 开票动作提交按钮
     */
    private Button btnCommit;

    private String orderIds;
    private String totalAmount;
    private String orderCost;
    /**
     * "2" is the company type and "1" the personal type, the same codes the type options and the
     * commit check use, so the form starts out as a company invoice.
     */
    private String invoiceType = "2";
    private String invoiceTitle;
    /**
     * Starts equal to the first content option, so submitting without opening the content panel
     * still sends a valid content.
     */
    private String invoiceContent = "咨询费";

    private String receiverName; //收件人
    private String receiverPhone;//电话
    private String province;//省
    private String city;//市
    private String area;//区
    private String detailAddress;//详细地址

    @Override
    public void dealLogicBeforeInitView() {
        // The picker is created before its data task starts, and the task is given this fragment,
        // so the picker field already exists whatever the task does with it.
        addressPicker = new OptionsPickerView<>(mAct);
        new Thread(new InvoiceDataLoadTask(this)).start();
        addressPicker.setTitle("选择城市");
        addressPicker.setOnoptionsSelectListener(new InvoiceAddressSelectListener(this));

        // getArguments() must not be null. The keys are the ones InvoiceFragment puts in its
        // bundle when it opens this page.
        orderCost = getArguments().getString("order_cost");
        orderIds = getArguments().getString("orderListStr");

        // The amount is kept as the caller's string. InvoiceFragment builds it as totalMoney + "",
        // so a total of 250 arrives as "250.0".
        totalAmount = orderCost;
    }

    @Override
    public void initView(View rootView) {
        initConnonHeadView(rootView);
        setHeadBg(R.color.bg_color_white);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_blue_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitleColor(R.color.black);
        setHeadTitle("开具发票");

        /**
         * 开票类型
         */
        tvInvoiceType = (TextView) rootView.findViewById(R.id.txt_type);
        tvInvoiceType.setOnClickListener(this);
        imgTypeArrow = (ImageView) rootView.findViewById(R.id.img_type_sanjiao);
        imgTypeArrow.setOnClickListener(this);
        layoutInvoiceType = (LinearLayout) rootView.findViewById(R.id.layout_type);
        tvTypeCompany = (TextView) rootView.findViewById(R.id.txt_type_company);
        tvTypeCompany.setOnClickListener(this);
        tvTypePerson = (TextView) rootView.findViewById(R.id.txt_type_person);
        tvTypePerson.setOnClickListener(this);
        etCompany = (EditText) rootView.findViewById(R.id.txt_company);

        /**
         * 接收信息
         */
        etReceiver = (EditText) rootView.findViewById(R.id.txt_sendTo);
        etPhone = (EditText) rootView.findViewById(R.id.txt_phone);
        etAddress = (EditText) rootView.findViewById(R.id.txt_address);
        tvMoney = (TextView) rootView.findViewById(R.id.txt_money);

        /**
         * 开票内容
         */
        tvInvoiceContent = (TextView) rootView.findViewById(R.id.txt_content);
        tvInvoiceContent.setOnClickListener(this);
        imgContentArrow = (ImageView) rootView.findViewById(R.id.img_content_sanjiao);
        imgContentArrow.setOnClickListener(this);
        layoutContent = (LinearLayout) rootView.findViewById(R.id.layout_content);
        tvContentOption1 = (TextView) rootView.findViewById(R.id.txt_content_1);
        tvContentOption1.setOnClickListener(this);
        tvContentOption2 = (TextView) rootView.findViewById(R.id.txt_content_2);
        tvContentOption2.setOnClickListener(this);

        /**
         * 所在地区
         */
        layoutAddressArea = (LinearLayout) rootView.findViewById(R.id.layout_adr_area);
        tvProvince = (TextView) rootView.findViewById(R.id.txt_province);
        tvProvince.setOnClickListener(this);
        tvCity = (TextView) rootView.findViewById(R.id.txt_city);
        tvCity.setOnClickListener(this);
        tvArea = (TextView) rootView.findViewById(R.id.txt_area);
        tvArea.setOnClickListener(this);
        imgAddressArrow = (ImageView) rootView.findViewById(R.id.img_address_sanjiao);
        imgAddressArrow.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so these calls have to come after the
        // listeners are set if the region views and arrow are to stay non-clickable.
        tvProvince.setClickable(false);
        tvCity.setClickable(false);
        tvArea.setClickable(false);
        imgAddressArrow.setClickable(false);

        // This row holds the company-name input; the type options show it for company invoices and
        // hide it for personal ones.
        layoutCompany = (LinearLayout) rootView.findViewById(R.id.layout_company);
        /**
         * 开票提交按钮
         */
        btnCommit = (Button) rootView.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    public void dealLogicAfterInitView(View rootView) {
        // Runs after initView, so tvMoney exists; "250.0" is shown as "250.0元".
        tvMoney.setText(totalAmount + "元");
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_type:
            case R.id.img_type_sanjiao:
                // The panel's current visibility decides the direction: a shown panel is hidden
                // with the down animation, and a hidden one is shown with the up animation.
                if (layoutInvoiceType.getVisibility() == View.VISIBLE) {
                    layoutInvoiceType.setVisibility(View.GONE);
                    imgTypeArrow.startAnimation(AnimationUtils.loadAnimation(mAct,
                            R.anim.reverse_anim_down));
                } else {
                    layoutInvoiceType.setVisibility(View.VISIBLE);
                    imgTypeArrow.startAnimation(AnimationUtils.loadAnimation(mAct,
                            R.anim.reverse_anim_up));
                }
                break;
            case R.id.txt_type_company: // 公司
                layoutInvoiceType.setVisibility(View.GONE);
                tvInvoiceType.setText("公司");
                invoiceType = "2";
                // This title is only provisional, because the commit branch reads the company
                // field again, so any text typed after choosing the type is still sent.
                invoiceTitle = etCompany.getText().toString();
                imgTypeArrow.startAnimation(AnimationUtils.loadAnimation(mAct,R.anim.reverse_anim_down));
                layoutCompany.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_type_person: // 个人
                layoutInvoiceType.setVisibility(View.GONE);
                tvInvoiceType.setText("个人");
                invoiceType = "1";
                // The personal title is a fixed non-blank string, so the empty-title check at
                // commit can only fail for company invoices.
                invoiceTitle = "个人";
                imgTypeArrow.startAnimation(AnimationUtils.loadAnimation(mAct,R.anim.reverse_anim_down));
                layoutCompany.setVisibility(View.GONE);
                break;
            case R.id.txt_content:
            case R.id.img_content_sanjiao:
                if (layoutContent.getVisibility() == View.VISIBLE) {
                    layoutContent.setVisibility(View.GONE);
                    imgContentArrow.startAnimation(AnimationUtils.loadAnimation(mAct,R.anim.reverse_anim_down));
                } else {
                    layoutContent.setVisibility(View.VISIBLE);
                    imgContentArrow.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));
                }
                break;
            case R.id.txt_content_1: // 咨询费
                layoutContent.setVisibility(View.GONE);
                tvInvoiceContent.setText("咨询费");
                invoiceContent = "咨询费";
                imgContentArrow.startAnimation(AnimationUtils.loadAnimation(mAct,R.anim.reverse_anim_down));
                break;
            case R.id.txt_content_2: // 服务费
                layoutContent.setVisibility(View.GONE);
                tvInvoiceContent.setText("服务费");
                invoiceContent = "服务费";
                imgContentArrow.startAnimation(AnimationUtils.loadAnimation(mAct,R.anim.reverse_anim_down));
                break;
            case R.id.txt_province:
            case R.id.txt_city:
            case R.id.txt_area:
            case R.id.img_address_sanjiao:
                // The soft keyboard is hidden so it does not stay open over the picker.
                addressPicker.show();
                KeyboardUtil.hideKeyboard(mAct);
                imgAddressArrow.startAnimation(AnimationUtils.loadAnimation(mAct,R.anim.reverse_anim_up));
                break;
            case R.id.btn_commit: // 提交发票信息
                // Every field is read fresh at commit time rather than tracked while the user
                // edits.
                receiverName = etReceiver.getText().toString();
                receiverPhone = etPhone.getText().toString();
                province = tvProvince.getText().toString();
                city = tvCity.getText().toString();
                area = tvArea.getText().toString();
                detailAddress = etAddress.getText().toString();
                if (invoiceType.equals("2")) { // 公司
                    invoiceTitle = etCompany.getText().toString();
                } else {
                    invoiceTitle = "个人";
                }

                // The checks run in a fixed order: title, receiver, phone, then address. Only the
                // first blank one is reported. Whitespace-only input counts as blank because of
                // trim(), but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(invoiceTitle.trim())){
                    showToastCry("公司抬头未填写");
                } else if (TextUtils.isEmpty(receiverName.trim())) {
                    showToastCry("收件人未填写");
                } else if (TextUtils.isEmpty(receiverPhone.trim())) {
                    showToastCry("联系电话未填写");
                } else if (TextUtils.isEmpty(detailAddress.trim())) {
                    showToastCry("详细地址未填写");
                } else {
                    submitInvoice(invoiceType, invoiceTitle, invoiceContent, totalAmount, receiverName,
                            receiverPhone, detailAddress, province, city, area, orderIds);
                }
                break;
        }
    }/**
     * 提交发票信息
     * @param invoiceType     发票类型
     * @param invoiceTitle    发票抬头
     * @param invoiceContent  发票内容
     * @param totalAmount       总金额
     * @param receiverName       收件人
     * @param receiverPhone      电话
     * @param detailAddress      详细地址
     * @param province       省
     * @param city           市
     * @param area           区
     * @param orderIds       开票的所有订单ID
     */
    private void submitInvoice(String invoiceType, String invoiceTitle, String invoiceContent,
                               String totalAmount,
                               String receiverName, String receiverPhone, String detailAddress,
                               String province, String city, String area, String orderIds) {
        // A province text of "请选择" counts as no region chosen. Any other text passes, including an
        // empty string. The save result goes to InvoiceSubmitListener, which is given this
        // fragment.
        if (province.equals("请选择")) {
            showToastCry("所在地区未填写");
        } else {
            getNetWorkData(RequestMaker.getInstance().getSaveInvoiceRequest(invoiceType, invoiceTitle,
                    invoiceContent, totalAmount, receiverName, receiverPhone, detailAddress,
                    province, city, area, orderIds), new InvoiceSubmitListener(this));
        }
    }
    /**
     * Created when the field is initialised, with a reference to this fragment.
     */
    Handler handler = new InvoiceDetailHandler(this);
    private LinearLayout layoutCompany;

    /***
     * 省市区三级联动选择框的数据
     */
    static ArrayList<ProvinceBean> provinceItems;
    /**
     * These are static, so every instance shares them and they outlive a single fragment. Their
     * nesting depth matches the province, city and area levels that the picker shows.
     */
    static ArrayList<ArrayList<ProvinceBean>> cityItems = new ArrayList<ArrayList<ProvinceBean>>();
    static ArrayList<ArrayList<ArrayList<ProvinceBean>>> areaItems = new ArrayList<ArrayList<ArrayList<ProvinceBean>>>();

    OptionsPickerView<ProvinceBean> addressPicker;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses the address picker first. Returning super's result lets the
        // normal back handling go on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            addressPicker.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

}
