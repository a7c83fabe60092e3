/*
 * Acts on a banner tap: it logs the banner's link type and value, then dispatches on link types 1
 * to 9, each opening a different screen from linkValue. Types 3 and 4 first look for a saved
 * baidu_username. Types 2, 6 and 7 need a value of exactly two comma-separated parts and do
 * nothing otherwise. Type 5 opens AccountActivity, 8 opens ReleaseNeedActivity, 9 opens
 * ChatActivity without FragmentFactory, and any other type is only logged.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.market.adapter.PromotionAdapter;
import com.lanvonia.appclient.ui.me.MarketingKnowledgeActivity;
import com.lanvonia.appclient.ui.product.CateProductProviderListActivity;
import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.PersonalServiceActivity;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.easemob.consult.ChatActivity;
import com.mirror.android.common.util.StringUtils;

class PromotionClickListener implements PromotionAdapter.OnItemClickListener {
  final MarketFragment fragment;

  PromotionClickListener(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void OnClick(int postion) {
    // Type and value are joined with no separator, so type 1 with value 42 logs
    // "linkType:1linkValue:42".
    DBLogDao.getInstance().saveActionInfo(
        "home",
        1,
        "action_for_ad_item",
        "linkType:" + fragment.promotions.get(postion).getLinkType() + "linkValue:"
            + fragment.promotions.get(postion).getLinkValue());
    // Type 1 passes linkValue unchanged as the "spId" string extra to
    // ServiceProviderDetailsActivity.
    if (fragment.promotions.get(postion).getLinkType() == 1) {
      // 跳转到服务商详情
      String serviceProviderId = fragment.promotions.get(postion).getLinkValue();
      Intent beautifulsSpIntent =
          new Intent(fragment.getActivity(),
              FragmentFactory.get(ServiceProviderDetailsActivity.class));
      beautifulsSpIntent.putExtra("spId", serviceProviderId);
      fragment.getActivity().startActivity(beautifulsSpIntent);
    } else if (fragment.promotions.get(postion).getLinkType() == 2) {
      // 跳转到产品详情
      String productInformation = fragment.promotions.get(postion).getLinkValue();
      // Type 2 expects "id,code"; "15,P001" opens TrusteeshipServiceActivity with prodId 15, and a
      // non-numeric id makes Integer.valueOf throw.
      String[] info = productInformation.split(",");
      if (info.length == 2) {
        String proId = info[0];
        String proCode = info[1];
        // Codes route as in the product list: "P001" and "C001" to their service screens with
        // prodId, any other code to CategoryProductDetailsActivity.
        if (StringUtils.isEquals(proCode, "P001")) {
          Intent beautifuTrusteeshipIntent =
              new Intent(fragment.getActivity(),
                  FragmentFactory.get(TrusteeshipServiceActivity.class));
          beautifuTrusteeshipIntent.putExtra("prodId", Integer.valueOf(proId));
          fragment.getActivity().startActivity(beautifuTrusteeshipIntent);
        } else if (StringUtils.isEquals(proCode, "C001")) {
          Intent beautifulPersonalServiceIntent =
              new Intent(fragment.getActivity(),
                  FragmentFactory.get(PersonalServiceActivity.class));
          beautifulPersonalServiceIntent.putExtra("prodId", Integer.valueOf(proId));
          fragment.getActivity().startActivity(beautifulPersonalServiceIntent);
        } else {
          Intent beautifulProductDetailsIntent =
              new Intent(fragment.getActivity(), FragmentFactory
                  .get(CategoryProductDetailsActivity.class));
          // The details screen receives a new CategoryProductListResponse that carries only the
          // product id from the banner.
          CategoryProductListResponse categoryProduct =
              new CategoryProductListResponse();
          categoryProduct.setProductId(Integer.valueOf(proId));
          beautifulProductDetailsIntent.putExtra("categoryProduct", categoryProduct);
          fragment.getActivity().startActivity(beautifulProductDetailsIntent);
        }
      }
    } else if (fragment.promotions.get(postion).getLinkType() == 3) {
      // 跳转到分析诊断
      String usrName =
          PreferenceHelper.getInstance().getString("baidu_username",
              null);
      // With a saved name, checkAnalyseStatus is called, and its reply chooses the analysis
      // screen; without one, AnalyseReportActivity opens directly.
      if (!TextUtils.isEmpty(usrName)) {
        fragment.checkAnalyseStatus();
      } else {
        fragment.navigateTo(FragmentFactory.get(AnalyseReportActivity.class));
      }
    } else if (fragment.promotions.get(postion).getLinkType() == 4) {
      // 跳转到体检
      String usrName =
          PreferenceHelper.getInstance().getString("baidu_username",
              null);
      // The examination follows the same rule: a saved name runs checkExaminationStatus, and no
      // name opens ExaminationReportActivity directly.
      if (!TextUtils.isEmpty(usrName)) {
        fragment.checkExaminationStatus();
      } else {
        fragment.navigateTo(FragmentFactory.get(ExaminationReportActivity.class));
      }
    } else if (fragment.promotions.get(postion).getLinkType() == 5) {
      // 跳转到账户信息
      fragment.navigateTo(FragmentFactory.get(AccountActivity.class));
    } else if (fragment.promotions.get(postion).getLinkType() == 6) {
         //跳转到市场营销知识
        String valueString =fragment.promotions.get(postion).getLinkValue();  
        // For type 6, the first part goes to MarketingKnowledgeActivity as articleUrl and the
        // second as categoryName.
        String[] info = valueString.split(",");
        if (info.length == 2) {
          String proId = info[0];
          String proCode = info[1];
          Bundle bundle = new Bundle();
          bundle.putString("articleUrl", proId);
          bundle.putString("categoryName", proCode);
          fragment.navigateTo(FragmentFactory.get(MarketingKnowledgeActivity.class),
            bundle);
        }  
    }else if (fragment.promotions.get(postion).getLinkType() == 7) {
              //跳转到产品列表
        String valueString =fragment.promotions.get(postion).getLinkValue();  
        // For type 7, the first part must parse as an int for prodCategoryId, and the second is
        // passed as prodCategoryName to the provider list.
        String[] info = valueString.split(",");
        if (info.length == 2) {
          String proId = info[0];
          String proCode = info[1];
          Bundle bundle = new Bundle();
          bundle.putInt("prodCategoryId",Integer.parseInt(proId));
          bundle.putString("prodCategoryName", proCode);
          fragment.navigateTo(FragmentFactory.get(CateProductProviderListActivity.class),
            bundle);
        } 
    }else if(fragment.promotions.get(postion).getLinkType() == 8) {
       //发布需求
           fragment.navigateTo(FragmentFactory.get(ReleaseNeedActivity.class));
    }else if(fragment.promotions.get(postion).getLinkType() == 9) {
              //在线咨询
       fragment.navigateTo(ChatActivity.class);
    }
  }
}
