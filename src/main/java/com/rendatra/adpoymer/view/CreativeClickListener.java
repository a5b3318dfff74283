/*
 * Forwards a click on one creative view to AdEventRouter, choosing the creative by the index fixed
 * at construction.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.rendatra.adpoymer.model.falcon.FalEntry;

public class CreativeClickListener implements View.OnClickListener {
   public final AdEventRouter.GestureTarget target;
   public final int index;

   public CreativeClickListener(AdEventRouter.GestureTarget target, int index) {
      this.target = target;
      this.index = index;
   }

   @Override
   public void onClick(View view) {
      AdEventRouter router = target.router;
      // The index must be valid for the router's creative list when the click happens, or get
      // throws; the entry is cast to CreativeBean.
      AdEventRouter.handleClick(router, (FalEntry.DataBean.AdspaceBean.CreativeBean) AdEventRouter.getCreatives(router).get(index));
   }
}
