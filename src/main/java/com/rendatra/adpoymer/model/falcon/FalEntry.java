/*
 * Holds a parsed ad response as a tree of plain objects. The root has status, message, version and
 * a data node; the data node holds a list of ad spaces, each ad space holds a list of creatives,
 * and each creative may carry app, video, banner, native-asset, tracking and event details. Every
 * public field carries a @FieldKey whose key equals the field's own name. Its getter and setter
 * only read or assign the field, with no checks or copies. Nothing is validated here, so unset
 * object and list fields stay null, while int, double and boolean fields stay at 0, 0.0 and false.
 */
package com.rendatra.adpoymer.model.falcon;

import com.rendatra.adpoymer.annotation.FieldKey;

import java.util.List;

/**
 * Root of the tree. Callers reach creatives through data, then adspace, then creative, and must
 * check each step for null, since no field here is given a default object.
 */
public class FalEntry {

    /**
     * Stays null when never set, so getData() can return null and any walk into adspace has to
     * check it first.
     */
    @FieldKey(key = "data")
    public DataBean data;
    @FieldKey(key = "message")
    public String message;
    /**
     * A primitive, so an unset status reads as 0 and can't be told apart from an explicit 0.
     */
    @FieldKey(key = "status")
    public int status;
    /**
     * Stored as a double, so a value such as 1.5 keeps its fraction; when unset it reads as 0.0.
     */
    @FieldKey(key = "version")
    public double version;

    /**
     * Returns the stored reference itself, so changes made to the returned node show up in this
     * entry too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getVersion() {
        return version;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    /**
     * Middle level of the tree; it wraps only the ad-space list.
     */
    public static class DataBean {
        /**
         * May be null or empty, and in either case there is no creative to reach through this
         * node.
         */
        @FieldKey(key = "adspace")
        public List<AdspaceBean> adspace;

        /**
         * Hands back the same list object that is stored, not a copy, so adding or removing items
         * through it changes this bean.
         */
        public List<AdspaceBean> getAdspace() {
            return adspace;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that list
         * are seen here as well.
         */
        public void setAdspace(List<AdspaceBean> adspace) {
            this.adspace = adspace;
        }

        /**
         * One ad space in the response, with integer format and id values and the creatives
         * offered for it.
         */
        public static class AdspaceBean {

            /**
             * Both ints in this class default to 0 when unset, so a format or id of 0 may mean the
             * value was never assigned.
             */
            @FieldKey(key = "adformat")
            public int adformat;
            @FieldKey(key = "aid")
            public int aid;
            /**
             * May be null, empty or hold several creatives; nothing here limits how many.
             */
            @FieldKey(key = "creative")
            public List<CreativeBean> creative;

            public int getAdformat() {
                return adformat;
            }

            public void setAdformat(int adformat) {
                this.adformat = adformat;
            }

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public List<CreativeBean> getCreative() {
                return creative;
            }

            public void setCreative(List<CreativeBean> creative) {
                this.creative = creative;
            }

            /**
             * A single creative, bundling click, impression and event lists with optional app,
             * video, banner and native-asset parts. Any of these object fields may be null when
             * not set.
             */
            public static class CreativeBean {

                @FieldKey(key = "admark")
                public String admark;
                @FieldKey(key = "source")
                public int source;
                @FieldKey(key = "app")
                public AppBean app;
                /**
                 * A list of key-to-list pairs (see Tracking), so one key can map to several string
                 * values.
                 */
                @FieldKey(key = "tracking")
                public List<Tracking> tracking;
                @FieldKey(key = "video")
                public VideoBean video;
                /**
                 * A plain string list with no order or uniqueness rule enforced here, so
                 * duplicates are kept as given.
                 */
                @FieldKey(key = "impression")
                public List<String> impression;
                @FieldKey(key = "ad_native")
                public List<AdNativeBean> ad_native;
                /**
                 * A primitive that defaults to 0. AdNativeBean has its own separate index field,
                 * and nothing here links the two.
                 */
                @FieldKey(key = "index")
                public int index;
                @FieldKey(key = "cid")
                public int cid;
                @FieldKey(key = "banner")
                public Banner banner;
                /**
                 * A primitive boolean, so a missing value reads as false.
                 */
                @FieldKey(key = "is_html")
                public boolean is_html;
                @FieldKey(key = "click")
                public List<String> click;
                /**
                 * Each entry pairs an int key with a string value (see EventBean).
                 */
                @FieldKey(key = "event")
                public List<EventBean> event;


                /**
                 * The boolean getter adds the is prefix to a field already named is_html, giving
                 * isIs_html; callers must use that exact name.
                 */
                public boolean isIs_html() {
                    return is_html;
                }

                public void setIs_html(boolean is_html) {
                    this.is_html = is_html;
                }

                public Banner getBanner() {
                    return banner;
                }

                public void setBanner(Banner banner) {
                    this.banner = banner;
                }

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public List<String> getClick() {
                    return click;
                }

                public void setClick(List<String> click) {
                    this.click = click;
                }

                public List<EventBean> getEvent() {
                    return event;
                }

                public void setEvent(List<EventBean> event) {
                    this.event = event;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getAdmark() {
                    return admark;
                }

                public void setAdmark(String admark) {
                    this.admark = admark;
                }

                public int getSource() {
                    return source;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public AppBean getApp() {
                    return app;
                }

                public void setApp(AppBean app) {
                    this.app = app;
                }

                public VideoBean getVideo() {
                    return video;
                }

                public void setVideo(VideoBean video) {
                    this.video = video;
                }

                public List<String> getImpression() {
                    return impression;
                }

                public void setImpression(List<String> impression) {
                    this.impression = impression;
                }

                public List<AdNativeBean> getAd_native() {
                    return ad_native;
                }

                public void setAd_native(List<AdNativeBean> ad_native) {
                    this.ad_native = ad_native;
                }

                public List<Tracking> getTracking() {
                    return tracking;
                }

                public void setTracking(List<Tracking> tracking) {
                    this.tracking = tracking;
                }

                /**
                 * App details for a creative. app_size is an int, so it is 0 when unset and can
                 * hold no more than Integer.MAX_VALUE.
                 */
                public static class AppBean {

                    @FieldKey(key = "app_category")
                    public String app_category;
                    @FieldKey(key = "app_package")
                    public String app_package;
                    @FieldKey(key = "app_name")
                    public String app_name;
                    @FieldKey(key = "app_size")
                    public int app_size;

                    public String getApp_category() {
                        return app_category;
                    }

                    public void setApp_category(String app_category) {
                        this.app_category = app_category;
                    }

                    public String getApp_package() {
                        return app_package;
                    }

                    public void setApp_package(String app_package) {
                        this.app_package = app_package;
                    }

                    public String getApp_name() {
                        return app_name;
                    }

                    public void setApp_name(String app_name) {
                        this.app_name = app_name;
                    }

                    public int getApp_size() {
                        return app_size;
                    }

                    public void setApp_size(int app_size) {
                        this.app_size = app_size;
                    }
                }

                /**
                 * Video creative data. Besides the media URL and size, it carries text, images,
                 * orientation, an HTML snippet and a nested tracking node.
                 */
                public static class VideoBean {

                    @FieldKey(key = "video_tracking")
                    public VideoTrackingBean video_tracking;
                    @FieldKey(key = "description")
                    public String description;
                    @FieldKey(key = "creative_url")
                    public String creative_url;
                    /**
                     * width and height are ints that default to 0. Unlike the Banner sizes they
                     * can't be null, so 0 is the only sign of a missing size.
                     */
                    @FieldKey(key = "width")
                    public int width;
                    @FieldKey(key = "background_image")
                    public String background_image;
                    @FieldKey(key = "height")
                    public int height;
                    @FieldKey(key = "title")
                    public String title;
                    @FieldKey(key = "icon")
                    public String icon;
                    /**
                     * duration and keep_second are plain ints with no unit or range checked here,
                     * and both read 0 when unset.
                     */
                    @FieldKey(key = "duration")
                    public int duration;
                    /**
                     * Kept as a free string rather than an enum, so any value is accepted
                     * unchanged.
                     */
                    @FieldKey(key = "screen_oriented")
                    public String screen_oriented;
                    @FieldKey(key = "keep_second")
                    public int keep_second;
                    @FieldKey(key = "html_snippet")
                    public String html_snippet;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public String getScreen_oriented() {
                        return screen_oriented;
                    }

                    public void setScreen_oriented(String screen_oriented) {
                        this.screen_oriented = screen_oriented;
                    }

                    public int getKeep_second() {
                        return keep_second;
                    }

                    public void setKeep_second(int keep_second) {
                        this.keep_second = keep_second;
                    }

                    public String getHtml_snippet() {
                        return html_snippet;
                    }

                    public void setHtml_snippet(String html_snippet) {
                        this.html_snippet = html_snippet;
                    }

                    public VideoTrackingBean getVideo_tracking() {
                        return video_tracking;
                    }

                    public void setVideo_tracking(VideoTrackingBean video_tracking) {
                        this.video_tracking = video_tracking;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getCreative_url() {
                        return creative_url;
                    }

                    public void setCreative_url(String creative_url) {
                        this.creative_url = creative_url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public String getBackground_image() {
                        return background_image;
                    }

                    public void setBackground_image(String background_image) {
                        this.background_image = background_image;
                    }


                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    /**
                     * Four string lists, each keyed by its field name. Each may be null or empty
                     * independently of the others.
                     */
                    public static class VideoTrackingBean {
                        @FieldKey(key = "vc")
                        public List<String> vc;
                        @FieldKey(key = "vi")
                        public List<String> vi;
                        @FieldKey(key = "vs")
                        public List<String> vs;
                        @FieldKey(key = "lpgclose")
                        public List<String> lpgclose;

                        public List<String> getVc() {
                            return vc;
                        }

                        public void setVc(List<String> vc) {
                            this.vc = vc;
                        }

                        public List<String> getVi() {
                            return vi;
                        }

                        public void setVi(List<String> vi) {
                            this.vi = vi;
                        }

                        public List<String> getVs() {
                            return vs;
                        }

                        public void setVs(List<String> vs) {
                            this.vs = vs;
                        }

                        public List<String> getLpgclose() {
                            return lpgclose;
                        }

                        public void setLpgclose(List<String> lpgclose) {
                            this.lpgclose = lpgclose;
                        }
                    }
                }

                /**
                 * One native asset entry. The int fields index, required_field and action_type
                 * default to 0, and the string fields default to null.
                 */
                public static class AdNativeBean {
                    @FieldKey(key = "index")
                    public int index;
                    @FieldKey(key = "required_field")
                    public int required_field;
                    @FieldKey(key = "index_value")
                    public String index_value;
                    @FieldKey(key = "required_value")
                    public String required_value;
                    /**
                     * Held as a String, so an id such as 007 keeps its leading zeros.
                     */
                    @FieldKey(key = "template_id")
                    public String template_id;
                    @FieldKey(key = "type")
                    public String type;
                    @FieldKey(key = "action_type")
                    public int action_type;

                    public int getAction_type() {
                        return action_type;
                    }

                    public void setAction_type(int action_type) {
                        this.action_type = action_type;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public int getRequired_field() {
                        return required_field;
                    }

                    public void setRequired_field(int required_field) {
                        this.required_field = required_field;
                    }

                    public String getIndex_value() {
                        return index_value;
                    }

                    public void setIndex_value(String index_value) {
                        this.index_value = index_value;
                    }

                    public String getRequired_value() {
                        return required_value;
                    }

                    public void setRequired_value(String required_value) {
                        this.required_value = required_value;
                    }

                    public String getTemplate_id() {
                        return template_id;
                    }

                    public void setTemplate_id(String template_id) {
                        this.template_id = template_id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                /**
                 * Uses boxed Integer for the sizes, so a missing height or width stays null and
                 * callers can tell it apart from an explicit 0.
                 */
                public static class Banner {
                    @FieldKey(key = "height")
                    public Integer height;
                    @FieldKey(key = "width")
                    public Integer width;
                    @FieldKey(key = "type")
                    public String type;
                    @FieldKey(key = "creative_url")
                    public String creative_url;

                    /**
                     * Returns an Integer that may be null; assigning it to an int without a check
                     * throws NullPointerException when the value is unset.
                     */
                    public Integer getHeight() {
                        return height;
                    }

                    public void setHeight(Integer height) {
                        this.height = height;
                    }

                    public Integer getWidth() {
                        return width;
                    }

                    public void setWidth(Integer width) {
                        this.width = width;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getCreative_url() {
                        return creative_url;
                    }

                    public void setCreative_url(String creative_url) {
                        this.creative_url = creative_url;
                    }

                }

                /**
                 * Pairs one string key with a list of values, so a key with three values is one
                 * Tracking object, not three.
                 */
                public static class Tracking {
                    @FieldKey(key = "tracking_key")
                    public String tracking_key;
                    @FieldKey(key = "tracking_value")
                    public List<String> tracking_value;

                    public String getTracking_key() {
                        return tracking_key;
                    }

                    public void setTracking_key(String tracking_key) {
                        this.tracking_key = tracking_key;
                    }

                    public List<String> getTracking_value() {
                        return tracking_value;
                    }

                    public void setTracking_value(List<String> tracking_value) {
                        this.tracking_value = tracking_value;
                    }
                }

                /**
                 * One event entry. event_key is an int that defaults to 0, and event_value is a
                 * string that defaults to null.
                 */
                public static class EventBean {
                    @FieldKey(key = "event_key")
                    public int event_key;
                    @FieldKey(key = "event_value")
                    public String event_value;

                    public int getEvent_key() {
                        return event_key;
                    }

                    public void setEvent_key(int event_key) {
                        this.event_key = event_key;
                    }

                    public String getEvent_value() {
                        return event_value;
                    }

                    public void setEvent_value(String event_value) {
                        this.event_value = event_value;
                    }
                }
            }
        }
    }
}
