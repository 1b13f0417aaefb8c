/*
 * Pager adapter that renders items either as account cards or as banner images, chosen once by
 * mode at construction. instantiateItem inflates a page, fills it from the item at that position,
 * adds it to the container and returns the view itself as the page key, which isViewFromObject
 * compares by identity and destroyItem removes. In mode 0 items must hold AccountModel objects,
 * otherwise URL strings, because each element is cast to match.
 */
package dashboard.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.infra.kdcc.dashboard.model.AccountModel;
import com.infra.kdcc.utils.AppUtils;
import com.infra.kdcc.utils.JnkApplication;
import com.infrasofttech.hyderabad.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Objects;

import imaging.PicassoProvider;

public final class CardPagerAdapter extends PagerAdapter {
    // 0 shows account cards, any other value shows banner images
    public final int mode;

    /**
     * Used only to resolve the balance label strings on account cards.
     */
    public Context context;

    /**
     * Untyped list; a wrong element type for the mode throws ClassCastException in
     * instantiateItem.
     */
    public ArrayList items;

    public CardPagerAdapter(Context context, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Both branches remove the page view, so mode does not change the outcome.
        switch (this.mode) {
            case 0:
                container.removeView((View)object);
                return;
            default:
                container.removeView((View)object);
                return;
        }
    }

    @Override
    public final int getCount() {
        // Both paths return the list size, so the page count is items.size() in every mode.
        switch (this.mode) {
            default:
                return this.items.size();
            case 0:
                break;
        }
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        switch (this.mode) {
            default:
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.login_pager_item, container, false);
                view.findViewById(R.id.iv_banner).setBackgroundResource(R.drawable.bg_banner_card);
                ImageView bannerImage = view.findViewById(R.id.ivBanner);
                try {
                    // If PicassoProvider.picasso is still null after this, requireNonNull below
                    // throws, the catch swallows it and the page shows no image.
                    if (PicassoProvider.picasso == null) {
                        new PicassoProvider(JnkApplication.instance);
                    }
                    Picasso picasso = PicassoProvider.picasso;
                    String url = (String)this.items.get(position);
                    Objects.requireNonNull(picasso);
                    RequestCreator request;
                    if (url == null) {
                        request = picasso.load((Uri) null);
                    } else {
                        // A blank URL such as " " is rejected before parsing; the exception is
                        // caught below, so that page keeps only its background.
                        if (url.trim().length() == 0) {
                            throw new IllegalArgumentException("Path must not be empty.");
                        }
                        Uri uri = Uri.parse(url);
                        request = picasso.load(uri);
                    }
                    request.noFade();
                    request.into(bannerImage, null);
                } catch (Exception e) {
                }
                // Reached even after a load failure, so every banner position still gets a page.
                container.addView(view);
                return view;
            case 0:
                break;
        }
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.material_page, container, false);
        view.findViewById(R.id.card_view).setBackgroundResource(R.drawable.bg_account_card);
        // Tag is "account" plus the position, e.g. "account2" for the third card.
        view.setTag("account" + position);
        TextView accountNumberText = view.findViewById(R.id.tvAccountNum);
        TextView accountTypeText = view.findViewById(R.id.tvAccountType);
        TextView balanceTypeText = view.findViewById(R.id.tv_bal_type);
        AccountModel account = (AccountModel)this.items.get(position);
        // An account without a number throws NullPointerException here, before any text is set or
        // the view is added.
        Objects.requireNonNull(account.getAccNum());
        accountNumberText.setText(AppUtils.formatAccountNumber(account.getAccNum()));
        accountTypeText.setText(account.getAccType());
        // With no type code the balance label keeps the layout's default text.
        if (account.getAccTypeCode() != null) {
            // ODA and CCA, in any letter case, show the ledger balance label; all other codes show
            // available balance.
            if (!account.getAccTypeCode().equalsIgnoreCase("ODA") && !account.getAccTypeCode().equalsIgnoreCase("CCA")) {
                balanceTypeText.setText(this.context.getString(R.string.available_balance));
            } else {
                balanceTypeText.setText(this.context.getString(R.string.ledger_balance));
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (this.mode) {
            default:
                return (view == object);
            case 0:
                break;
        }
        return (view == object);
    }
}
