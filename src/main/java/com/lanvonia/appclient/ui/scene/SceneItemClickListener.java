/*
 * Turns a tap on a content row into a logged action and a started page, choosing both by the
 * runtime class of the row's item. The item comes from the scene adapter by position, so the
 * classes tested here must match the row kinds the adapter puts below the cards. Each branch logs
 * under the scene code with an id tag, then builds an Intent for the class that
 * FragmentFactory.get returns.
 */
package com.lanvonia.appclient.ui.scene;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.model.ProdListItem;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.login.H5UrlActivity;
import com.lanvonia.appclient.ui.me.MarketingKnowledgeActivity;
import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.PersonalServiceActivity;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.scene.model.SceneItem;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Opens the tapped content row: a service its product page, an article its reading page, a
 * provider its details and a case its H5 page. Card rows handle their own taps.
 */
class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final SceneAreaActivity activity;

    SceneItemClickListener(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's range are ignored, so getItem is never asked for them.
        if (position < 0 || position >= activity.sceneAdapter.getCount()) {
            return;
        }
        // The no-data row yields null and card rows yield card objects; neither matches a branch
        // below, so those taps do nothing.
        Object item = activity.sceneAdapter.getItem(position);
        if (item instanceof SceneItem) {
            SceneItem product = (SceneItem) item;
            // Every branch logs before starting its page, so the tap is recorded even if the start
            // throws.
            DBLogDao.getInstance().saveActionInfo(activity.sceneCode, 2, "action_for_prod_item",
                    "proId:" + product.getProdId());
            Intent intent;
            // P001 and C001 have their own pages; other codes use the generic details page.
            if ("P001".equals(product.getCode())) {
                intent = new Intent(activity, FragmentFactory.get(TrusteeshipServiceActivity.class));
                // Both special pages receive the product id as a plain int extra named prodId.
                intent.putExtra("prodId", product.getProdId());
            } else if ("C001".equals(product.getCode())) {
                intent = new Intent(activity, FragmentFactory.get(PersonalServiceActivity.class));
                intent.putExtra("prodId", product.getProdId());
            } else {
                intent = new Intent(activity,
                        FragmentFactory.get(CategoryProductDetailsActivity.class));
                // The generic page gets a CategoryProductListResponse with only its product id set
                // and every other field left unset. To go in as an extra it has to be Serializable
                // or Parcelable.
                CategoryProductListResponse categoryProduct = new CategoryProductListResponse();
                categoryProduct.setProductId(product.getProdId());
                intent.putExtra("categoryProduct", categoryProduct);
            }
            activity.startActivity(intent);
        } else if (item instanceof ProdListItem) {
            ProdListItem article = (ProdListItem) item;
            DBLogDao.getInstance().saveActionInfo(activity.sceneCode, 2, "action_for_article_item",
                    "articleId:" + article.getId());
            Intent intent = new Intent(activity, FragmentFactory.get(MarketingKnowledgeActivity.class));
            intent.putExtra("id", article.getId());
            intent.putExtra("type", article.getType());
            intent.putExtra("categoryName", article.getCategoryName());
            intent.putExtra("articleTitle", article.getTitle());
            intent.putExtra("articleUrl", article.getArticleUrl());
            activity.startActivity(intent);
        } else if (item instanceof CategoryServiceProviderRes) {
            CategoryServiceProviderRes provider = (CategoryServiceProviderRes) item;
            DBLogDao.getInstance().saveActionInfo(activity.sceneCode, 2, "action_for_sp_item",
                    "spId:" + provider.getSpId());
            Intent intent = new Intent(activity,
                    FragmentFactory.get(ServiceProviderDetailsActivity.class));
            // The provider id is sent as a String extra, so 42 goes as "42" and not as a number.
            intent.putExtra("spId", String.valueOf(provider.getSpId()));
            activity.startActivity(intent);
        } else if (item instanceof ProSuccessCaseResponse) {
            ProSuccessCaseResponse successCase = (ProSuccessCaseResponse) item;
            DBLogDao.getInstance().saveActionInfo(activity.sceneCode, 2, "action_for_case_item",
                    "scId:" + successCase.getCaseId());
            Intent intent = new Intent(activity, FragmentFactory.get(H5UrlActivity.class));
            // The H5 page gets the case title under "title" and the whole case object. To pass as
            // an extra, the object has to be Serializable or Parcelable.
            intent.putExtra("title", successCase.getCaseTitle());
            intent.putExtra("proSuccessCaseRes", successCase);
            activity.startActivity(intent);
        }
    }
}
