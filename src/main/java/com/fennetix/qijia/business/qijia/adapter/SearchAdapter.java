/*
 * Binds company search results to rows showing a logo, name, creation time and money range. Each
 * row has a follow icon that is visible only when the body has an lcid and no collectid. A tap
 * goes through FollowClickListener, which posts a signed request via addFavorite and animates the
 * icon, and FollowCallback then reports success to the activity. One ScaleAnimation is shared by
 * every row and by FollowClickListener. Its listener is reset on every bind, so the callbacks go
 * to the most recently bound or tapped icon.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.activity.SearchAndSearchActivity;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    /**
     * Package-private so FollowCallback can show prompts through it.
     */
    SearchAndSearchActivity activity;
    private Context context;
    private List<CompanyDetailResponse.CompanyDetailResponseBody> bodies;
    private LayoutInflater inflater;
    private ArrayList<Integer> favoritePositions = new ArrayList<Integer>();
    /**
     * Shared by all rows and created lazily by whichever of getView or FollowClickListener runs
     * first.
     */
    ScaleAnimation animation;
    private List<CompanyDetailResponse.CompanyDetailResponseBody> pendingBodies;
    private String query;
    private CompanyDetailResponse.CompanyDetailResponseBody selectedBody;


    public SearchAdapter(SearchAndSearchActivity searchActivity, List<CompanyDetailResponse.CompanyDetailResponseBody> bodies) {
        this.bodies = bodies;
        this.activity=searchActivity;
        // The activity's base context is used for inflating rows and loading logos.
        this.context = searchActivity.getBaseContext();
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return bodies == null ? 0 : bodies.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bodies.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_and_search, null);
            viewHolder = new ViewHolder();
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_search_logo);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.iv_search_ent_name);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.iv_search_ent_money);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.iv_search_ent_time);
            viewHolder.nameTimeMoneyLayout = (LinearLayout) convertView.findViewById(R.id.ll_name_time_money);
            viewHolder.followView = (ImageView) convertView.findViewById(R.id.iv_search_guanzhu);
            viewHolder.followView.setTag(position);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.followView.setTag(position);
        }

        viewHolder.nameTimeMoneyLayout.setTag(position);
        viewHolder.logoView.setTag(position);
        // FollowClickListener finds the icon inside the row by this string, so both must build it
        // the same way.
        viewHolder.followView.setTag(position + "btnGuanzhuButton");
        final CompanyDetailResponse.CompanyDetailResponseBody body = bodies.get(position);
        if (body != null) {
            // Empty fields show a fixed text instead of blank.
            viewHolder.nameView.setText(StringUtils.isEmpty(body.getFei_entname()) ? "暂无数据" : body.getFei_entname());
            viewHolder.timeView.setText(StringUtils.isEmpty(body.getCreateTimeStr()) ? "暂无数据" : body.getCreateTimeStr());
            viewHolder.moneyView.setText(StringUtils.isEmpty(body.getMoneyRange()) ?
                    "暂无数据" : body.getMoneyRange());

            // Three cases. With no lcid the icon is hidden. With an lcid but empty collectid it
            // shows with the default image, which also resets a recycled row that was tapped.
            // Otherwise it is hidden, so after a tap the next bind hides it.
            if (StringUtils.isEmpty(body.getLcid())) {
                viewHolder.followView.setVisibility(View.INVISIBLE);
            } else if (StringUtils.isEmpty(body.getCollectid())) { // 未关注时显示关注按钮
                viewHolder.followView.setImageResource(R.drawable.guanzhu);
                viewHolder.followView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.followView.setVisibility(View.INVISIBLE);
            }

            // Falls back to a bundled drawable for the logo.
            ImageLoader2.displayImage(context, body.getCompanyLogo(), viewHolder.logoView, R.drawable.qyxq_logo);
        }

        final ImageView imageView = viewHolder.followView;
        if (animation == null) {
            animation = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Scales from nothing to full size about the centre over 1000 ms, and the end state is
            // not kept.
            animation.setDuration(1000);
            animation.setFillAfter(false);
        }

        // Each bind replaces the listener, so after scrolling it points at the last bound icon
        // until a tap replaces it again.
        animation.setAnimationListener(new FollowIconAnimationListener(this, imageView));
        viewHolder.followView.setOnClickListener(
                new FollowClickListener(this, body, convertView, position));
        return convertView;
    }


    /**
     * Copies the application's signed parameters into the POST body, adds the lcid and sends the
     * request asynchronously. FollowCallback handles the reply.
     */
    final void addFavorite(String lcid) {
        RequestParams params = new RequestParams();
        HashMap<String, String> map = FenneTixApplication.instance.buildSignedParams();

        for (String key : map.keySet()) {
            params.addBodyParameter(key, map.get(key));
        }

        params.addBodyParameter("lcid", lcid);
        HttpUtils utils = new HttpUtils();
        // The application's user agent is set on this fresh HttpUtils before sending.
        utils.configUserAgent(FenneTixApplication.buildUserAgent());
        utils.send(HttpRequest.HttpMethod.POST,
                ServerConfig.BASE_URL + ApiDefinition.OPT_ADD_FAVORITE.getAction(),
                params,
                new FollowCallback(this, lcid));
    }


    class ViewHolder {
        ImageView logoView, arrowView;
        TextView  nameView, timeView, moneyView;
        View divider;
        ImageView followView;
        LinearLayout nameTimeMoneyLayout;
    }
}
