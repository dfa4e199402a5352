/*
 * Lets the parent pick a trade from a fixed list read from string resources, with no network
 * request for the list. Tapping a row hands the Trade to IndustryPresenter, which drives the
 * progress through showProgress and hideLoading. hideLoading is overridden to also close the
 * screen, so the end of the update ends the screen too.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.app.api.result.Trade;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.TradeViewHolder;
import com.renteto.parents.x.ui.mine.order.IndustryPresenter;
import com.renteto.parents.x.ui.mine.view.IndustryView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/** The trades a parent can work in; the one tapped becomes the parent's. */
public class TradesActivity extends BaseMvpActivity implements IndustryView {
    /**
     * Created here and returned by createPresenter, so the click listener calls the same instance
     * the base class receives.
     */
    private final IndustryPresenter industry = new IndustryPresenter();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TradesActivity.class));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return industry;
    }

    @Override
    protected int getLayoutId() {
        // Shares the city selector layout, whose citiesList view holds the trades.
        return R.layout.activity_city_selector;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_trade_mine));
        List<Trade> trades = new ArrayList<>();
        // Each string becomes a Trade in array order, so a row's position matches its place in the
        // resource.
        for (String name : getResources().getStringArray(R.array.trades_mine)) {
            trades.add(new Trade(name));
        }
        ListView list = (ListView) findViewById(R.id.citiesList);
        list.setAdapter(new BaseListAdapter<Trade, TradeViewHolder>(trades) {
            @Override
            protected TradeViewHolder createViewHolder(LayoutInflater inflater, int position) {
                return new TradeViewHolder(inflater.inflate(R.layout.item_trade_mine, null));
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                industry.updateIndustry((Trade) parent.getAdapter().getItem(position));
            }
        });
    }

    @Override
    public void showProgress(int messageRes) {
        showLoading(messageRes);
    }

    /** The presenter hides its progress once the trade is saved: the choice is made. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Any call to hideLoading on this screen ends it, since finish follows the base hiding
        // with no condition.
        finish();
    }
}
