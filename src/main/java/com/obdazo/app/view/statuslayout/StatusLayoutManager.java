package com.obdazo.app.view.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a screen's content layout and its status layouts (loading, empty, error, no network) in
 * one FrameLayout and shows one of them at a time. The content is inflated by build(); the status
 * layouts when first shown. The retry view of the empty and error layouts calls OnRetryListener,
 * the one of the no-network layout OnSetNetworkListener.
 */
public class StatusLayoutManager {
    private final Context context;
    private final FrameLayout rootLayout;
    private final int contentLayoutId, emptyDataLayoutId, errorLayoutId, loadingLayoutId, netWorkErrorLayoutId;
    private final int retryViewId, netWorkErrorRetryViewId;
    private final int emptyDataIconImageId, emptyDataTextTipId, errorIconImageId, errorTextTipId;
    private final OnShowHideViewListener onShowHideViewListener;
    private final OnRetryListener onRetryListener;
    private final OnSetNetworkListener onSetNetworkListener;
    private final android.util.SparseArray<View> views = new android.util.SparseArray<>();
    private int currentLayoutId;

    private StatusLayoutManager(Builder b) {
        context = b.context;
        contentLayoutId = b.contentLayoutId;
        emptyDataLayoutId = b.emptyDataLayoutId;
        errorLayoutId = b.errorLayoutId;
        loadingLayoutId = b.loadingLayoutId;
        netWorkErrorLayoutId = b.netWorkErrorLayoutId;
        retryViewId = b.retryViewId;
        netWorkErrorRetryViewId = b.netWorkErrorRetryViewId;
        emptyDataIconImageId = b.emptyDataIconImageId;
        emptyDataTextTipId = b.emptyDataTextTipId;
        errorIconImageId = b.errorIconImageId;
        errorTextTipId = b.errorTextTipId;
        onShowHideViewListener = b.onShowHideViewListener;
        onRetryListener = b.onRetryListener;
        onSetNetworkListener = b.onSetNetworkListener;
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getView(contentLayoutId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public int getCurrentlayoutId() {
        return currentLayoutId;
    }

    public View getEmptyView() {
        return getView(emptyDataLayoutId);
    }

    public void showContent() {
        show(contentLayoutId);
    }

    public void showLoading() {
        show(loadingLayoutId);
    }

    public void showEmptyData() {
        show(emptyDataLayoutId);
    }

    public void showEmptyData(int iconImage, String textTip) {
        setTip(getView(emptyDataLayoutId), emptyDataIconImageId, iconImage, emptyDataTextTipId, textTip);
        show(emptyDataLayoutId);
    }

    public void showError() {
        show(errorLayoutId);
    }

    public void showError(int iconImage, String textTip) {
        setTip(getView(errorLayoutId), errorIconImageId, iconImage, errorTextTipId, textTip);
        show(errorLayoutId);
    }

    public void showNetWorkError() {
        show(netWorkErrorLayoutId);
    }

    /**
     * An icon of 0 leaves the layout's own image.
     */
    private void setTip(View view, int iconViewId, int iconImage, int textViewId, String textTip) {
        ImageView icon = view.findViewById(iconViewId);
        if (icon != null && iconImage != 0) {
            icon.setImageResource(iconImage);
        }
        TextView tip = view.findViewById(textViewId);
        if (tip != null) {
            tip.setText(textTip);
        }
    }

    private void show(int layoutId) {
        View shown = getView(layoutId);
        for (int i = 0; i < views.size(); i++) {
            View view = views.valueAt(i);
            int id = views.keyAt(i);
            if (view == shown) {
                view.setVisibility(View.VISIBLE);
                if (onShowHideViewListener != null) onShowHideViewListener.onShowView(view, id);
            } else if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
                if (onShowHideViewListener != null) onShowHideViewListener.onHideView(view, id);
            }
        }
        currentLayoutId = layoutId;
    }

    private View getView(int layoutId) {
        View view = views.get(layoutId);
        if (view != null) {
            return view;
        }
        view = LayoutInflater.from(context).inflate(layoutId, rootLayout, false);
        view.setVisibility(View.GONE);
        rootLayout.addView(view);
        views.put(layoutId, view);
        if (layoutId == emptyDataLayoutId || layoutId == errorLayoutId) {
            View retry = view.findViewById(retryViewId);
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRetryListener != null) onRetryListener.onRetry();
                    }
                });
            }
        } else if (layoutId == netWorkErrorLayoutId) {
            View retry = view.findViewById(netWorkErrorRetryViewId);
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSetNetworkListener != null) onSetNetworkListener.oNSetNetwork();
                    }
                });
            }
        }
        return view;
    }

    public static class Builder {
        private final Context context;
        private int contentLayoutId, emptyDataLayoutId, errorLayoutId, loadingLayoutId, netWorkErrorLayoutId;
        private int retryViewId, netWorkErrorRetryViewId;
        private int emptyDataIconImageId, emptyDataTextTipId, errorIconImageId, errorTextTipId;
        private OnShowHideViewListener onShowHideViewListener;
        private OnRetryListener onRetryListener;
        private OnSetNetworkListener onSetNetworkListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder retryViewId(int id) {
            retryViewId = id;
            return this;
        }

        public Builder netWorkErrorRetryViewId(int id) {
            netWorkErrorRetryViewId = id;
            return this;
        }

        public Builder emptyDataIconImageId(int id) {
            emptyDataIconImageId = id;
            return this;
        }

        public Builder emptyDataTextTipId(int id) {
            emptyDataTextTipId = id;
            return this;
        }

        public Builder errorIconImageId(int id) {
            errorIconImageId = id;
            return this;
        }

        public Builder errorTextTipId(int id) {
            errorTextTipId = id;
            return this;
        }

        public Builder onShowHideViewListener(OnShowHideViewListener listener) {
            onShowHideViewListener = listener;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public Builder setNetworkListener(OnSetNetworkListener listener) {
            onSetNetworkListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
