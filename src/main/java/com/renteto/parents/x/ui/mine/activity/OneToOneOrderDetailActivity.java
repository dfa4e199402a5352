/*
 * Shows the details of one order, either a one-to-one course order or a rolling order, in a screen
 * whose error and content states are switched through statusHelper. start packs the order id and
 * order type into the Intent. initData reads them back, asks OrderDetailsPresenter to load the
 * order and wires the course cell. Results come back through the OrderDetailView methods
 * onLoadError, showOtoOrderDetails and showRollingDetails, which fill the bound views. Both show
 * methods store otoId, which the cell's click handler reads later, while orderType, set once in
 * initData, decides whether the cell opens anything and how rolling details label price and hours.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.OrderDetailsPresenter;
import com.renteto.parents.x.ui.mine.view.OrderDetailView;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一对一订单详情
 */
public class OneToOneOrderDetailActivity extends BaseMvpStatusActivity implements OrderDetailView{
    @Bind(R.id.one_to_one_title)
    TextView title;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.shouKeModel)
    TextView shouKeModel;
    @Bind(R.id.gouMaiKeShi)
    TextView gouMaiKeShi;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.order_num)
    TextView order_num;
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.order_type)
    TextView order_type;
    /**
     * Order id taken from the launching Intent; kept so reloadData can repeat the same request.
     */
    private String orderId;
    /**
     * Order type from the Intent, 1 when absent. It is compared with CityCodes.OrderType values to
     * choose click behaviour and labels.
     */
    private int orderType;
    @Bind(R.id.jiaoYiState)
    TextView jiaoYiState;
    @Bind(R.id.jiaoYiBG)
    ImageView jiaoYiBG;
    @Bind(R.id.cancelTime)
    TextView cancelTime;
    @Bind(R.id.cellLayout)
    FrameLayout cellLayout;
    @Bind(R.id.campus)
    TextView campus;
    @Bind(R.id.child)
    TextView child;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.ivOtoTips)
    ImageView ivOtoTips;
    /**
     * Id sent to the web detail page on click. It is null until a show method runs, then set from
     * courses_id on the one-to-one path and from order_id on the rolling path.
     */
    private String otoId;
    /**
     * First sub-goods entry of the most recent one-to-one response.
     */
    private OtoOrderDetailsResponse.ResultBean.DataBean.SubGoodsBean subGoods;


    /**
     * The extra keys "orderId" and "order_type" must match the ones read in initData.
     */
    public static void start(Activity activity,String orderId,int orderType){
        Intent intent = new Intent(activity,OneToOneOrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("order_type",orderType);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    /**
     * Switches the status view to its error state; reloadData repeats the load with the stored id
     * and type.
     */
    @Override
    public void showEmptyPage() {
        statusHelper.showError();
    }


    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate so the presenter can be replaced by overriding. initData and reloadData cast
     * the presenter to OrderDetailsPresenter, which this return type guarantees.
     */
    protected OrderDetailsPresenter newPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected void initTitleBar() {
        setToolbarTitle("订单详情");
    }

    @Override
    protected void initData() {
        // If the "order_type" extra is missing, getIntExtra falls back to 1.
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("order_type",1);
        ((OrderDetailsPresenter) presenter).loadOrderDetails(orderId,orderType);
        // Registered once. The handler reads otoId at click time, so it sees whatever value the
        // latest response stored.
        cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one-to-one orders open the web page; for any other type the click does
                // nothing.
                if(CityCodes.OrderType.OtoType.getValue()==orderType){
                    JSONObject object = new JSONObject();
                    try {
                        // If no response has arrived yet, otoId is null and org.json's put removes
                        // the key, so the page receives "{}".
                        object.put("oto_id",otoId);
                        OneToOneDetailsWebActivity.start(getActivity(),object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_one_to_one_order_detail;
    }

    @Override
    protected void reloadData() {
        ((OrderDetailsPresenter) presenter).loadOrderDetails(orderId,orderType);
    }

    /**
     * Fills the screen from a one-to-one response, switching statusHelper to content before setting
     * any field.
     */
    @Override
    public void showOtoDetails(OtoOrderDetailsResponse.ResultBean resultBean) {
        statusHelper.showContent();
        // Status codes map in pairs: 1 and 5 mean success, 2 means awaiting payment, 3 and 6 mean
        // closed, 4 means cancelled. Any other value leaves the state text and background as they
        // were.
        switch (resultBean.data.status) {
            case 1:
            case 5:
                //交易成功
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                //待付款
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                //交易关闭
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                // Builds two lines. cancel_type "1" gives the user-cancel line and anything else,
                // null included, gives the timeout line; the modified time follows. For example,
                // cancel_type "2" with modified "M" yields "超时已取消\n取消时间  M".
                StringBuffer buffer = new StringBuffer();
                if("1".equals(resultBean.data.cancel_type))buffer.append("订单已取消\n");
                else buffer.append("超时已取消\n");
                StringBuffer sbTime = buffer.append("取消时间  "+resultBean.data.modified);
                // The cancel time and divider are shown only in this case and are never hidden
                // again in this class.
                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                cancelTime.setText(sbTime.toString());
                //交易取消
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        // Only the first sub-goods entry is shown, so the list must hold at least one item or
        // get(0) throws.
        subGoods = resultBean.data.sub_goods.get(0);
        // The tips icon is made visible only on this path, not for rolling details.
        ivOtoTips.setVisibility(View.VISIBLE);
        title.setText(subGoods.name);
        // courses_id becomes the id the cell click sends.
        otoId = subGoods.courses_id;
        jie.setText(getString(R.string.one_to_one_jie, subGoods.unit_price));
        ImageLoader.load(ParentApplication.getInstance(), subGoods.photo, image,new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));

        shouKeModel.setText(getString(R.string.text_shoukemoshi_show,subGoods.student_num));
        gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, subGoods.buy_class_hour));
        money.setText(getString(R.string.mall_cost, subGoods.real_amount));
        order_num.setText(getString(R.string.order_trade_number, resultBean.data.trade_no));
        order_time.setText(getString(R.string.order_create_date, resultBean.data.created));
        // pay_type here and payment_method on the rolling path fill the same string.
        order_type.setText(getString(R.string.order_pay_method, resultBean.data.pay_type));
        campus.setText("上课校区："+subGoods.campus_name);
        child.setText("上课孩子："+subGoods.student_name);
    }

    /**
     * Fills the screen from a rolling response, using the same status mapping as
     * showOtoOrderDetails with fields read directly from rollingDetails.
     */
    @Override
    public void showRollingDetails(RollingDetailsResponse.RollingDetails rollingDetails) {
        statusHelper.showContent();
        switch (rollingDetails.status) {
            case 1:
            case 5:
                //交易成功
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                //待付款
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                //交易关闭
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                StringBuffer buffer = new StringBuffer();
                if("1".equals(rollingDetails.cancel_type))buffer.append("订单已取消\n");
                else buffer.append("超时已取消\n");
                StringBuffer sbTime = buffer.append("取消时间  "+rollingDetails.modified);
                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                cancelTime.setText(sbTime.toString());
                //交易取消
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        title.setText(rollingDetails.course_name);
        // order_id becomes what a click would send, although the click only acts for the
        // one-to-one type.
        otoId = rollingDetails.order_id;
        ImageLoader.load(ParentApplication.getInstance(), rollingDetails.photo, image,new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
        // Hidden because this path never fills the teaching-mode text.
        shouKeModel.setVisibility(View.GONE);
        // Labels depend on orderType. One-to-one uses one_to_one_jie and text_goumaikeshi_show,
        // rolling uses rolling_keshi and text_buyrolling_show, and any other type leaves jie and
        // gouMaiKeShi untouched.
        if(CityCodes.OrderType.OtoType.getValue() == orderType){
            jie.setText(getString(R.string.one_to_one_jie, rollingDetails.unit_price));
            gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, rollingDetails.buy_class_hour));
        }
        else if(CityCodes.OrderType.RollingType.getValue() == orderType){
            //rollingDetails.unit_price 每课时价格
            jie.setText(getString(R.string.rolling_keshi, rollingDetails.unit_price));
            //rollingDetails.buy_class_hour 购买课时
            gouMaiKeShi.setText(getString(R.string.text_buyrolling_show, rollingDetails.buy_class_hour));
        }
        // Amount, trade number, creation time and payment method use the same string resources as
        // the one-to-one path.
        money.setText(getString(R.string.mall_cost, rollingDetails.real_amount));
        //交易号 rollingDetails.trade_no
        order_num.setText(getString(R.string.order_trade_number,rollingDetails.trade_no));
        //rollingDetails.created 创建时间
        order_time.setText(getString(R.string.order_create_date,rollingDetails.created));
        //rollingDetails.payment_method 支付方式
        order_type.setText(getString(R.string.order_pay_method,rollingDetails.payment_method));
        // Campus and child labels use fixed prefixes; a null name prints as "null" through string
        // concatenation.
        campus.setText("上课校区："+rollingDetails.campus_name);
        child.setText("上课孩子："+rollingDetails.student_name);
    }



}
