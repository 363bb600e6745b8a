/*
 * Holds the tool's settings. Callers fill them in through the nested ConfigBuilder and pass the
 * result to AppBootstrap.init. The builder starts most strings at "" or at
 * StringDecoder.decodeValue results, with showNotify true and priority 1. build copies its fields
 * into a new ToolConfig, pushes the debug flag into BuildUtils and LogUtils, and uses tag when
 * className is empty. After build, the only setters are setMode, setExtra and setCallback.
 * getDeviceToken and getPackageName read the Application stored by AppBootstrap.init, so they need
 * init to have run first.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;
import com.xmbranch.app.StringDecoder;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.LogUtils;

import java.util.List;
import java.util.UUID;

import unnamed.ConfigCallback;
import unnamed.DeviceIdProvider;
import unnamed.EventTracker;

public class ToolConfig {

	/**
	 * Created once, when the class is initialized, and shared by every ToolConfig. So all configs
	 * in one process return the same value from getSessionId.
	 */
	private static final String SESSION_ID = UUID.randomUUID().toString();

	/**
	 * ConfigBuilder.build assigns every field below except alias, ext, userAgent, sign and
	 * iconUrl. So the initial values written here only remain when a ToolConfig is created
	 * directly with new.
	 */
	private int mode;
	private List<Class<?>> classes;
	private String channel;
	private String title;
	private String host = "";
	private String scheme = "";
	private boolean autoStart;
	private String channelId;
	private NotificationConfig notificationConfig;
	private String description;
	/**
	 * build overwrites this with the builder's token, which stays null unless withToken is called.
	 */
	private String token = StringDecoder.decodeValue("");
	private String label = "";
	/**
	 * alias, ext, userAgent and sign have no builder method or setter, so they always hold these
	 * StringDecoder.decodeValue results.
	 */
	private String alias = StringDecoder.decodeValue("");
	private String ext = StringDecoder.decodeValue("");
	private Object extra;
	private String userAgent = StringDecoder.decodeValue("");
	private String summary = "";
	private boolean debug;
	private String className = "";
	private String actionName = "";
	private String iconName = "";
	private String shortTitle = StringDecoder.decodeValue("");
	private int delay = 0;
	private String query = "";
	/**
	 * Callers must supply this through withActivityClass. build copies it without a null check,
	 * and the builder gives it no default. The same holds for serviceClass.
	 */
	@NonNull
	private Class<?> activityClass;
	private String sign = StringDecoder.decodeValue("");
	private String iconUrl;
	private String sourceTag = "";
	private String uploadUrl;
	@NonNull
	private Class<?> serviceClass;
	private String tag = "";
	private String appKey = StringDecoder.decodeValue("");
	private String pageTitle = "";
	private String path = "";
	private String fragment = "";
	private String extraText = "";
	private String theme = StringDecoder.decodeValue("");
	private String server = StringDecoder.decodeValue("");
	private String region = StringDecoder.decodeValue("");
	@NonNull
	private String name = "";
	/**
	 * Built configs default to 1, the builder's starting value; a ToolConfig created directly
	 * starts at 0.
	 */
	private int priority;
	private ConfigCallback callback;
	/**
	 * Written fully qualified because the imported name NotificationConfig already refers to
	 * com.noah.keeplivedemo.NotificationConfig; these are two separate types.
	 */
	private net.keep.NotificationConfig keepNotificationConfig;
	private boolean logEnabled = false;
	private boolean showNotify;
	private boolean testMode = false; // 测试模式
	private EventTracker tracker;

    public String getServer() {
		return server;
	}

	public boolean isLogEnabled() {
		return logEnabled;
	}
	@NonNull
	public String getName() {
		return name;	}

	/**
	 * One of the three setters left after build. A change here is seen by every holder of this
	 * instance.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	/**
	 * Returns the same list object passed to withClasses, because build stores the reference. It
	 * is null when withClasses was never called.
	 */
	public List<Class<?>> getClasses() {
		return classes;
	}

	public String getFragment() {
		return fragment;
	}

	/**
	 * Holds the value from withChannel, or null without it. This is separate from
	 * AppBootstrap.getChannel, which returns a decoded constant.
	 */
	public String getChannel() {
		return channel;
	}

	public String getHost() {
		return host;
	}

	public String getScheme() {
		return scheme;
	}

	public boolean isAutoStart() {
		return autoStart;
	}

	public String getChannelId() {
		return channelId;	}

	public NotificationConfig getNotificationConfig() {
		return notificationConfig;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Same field that getUserToken returns.
	 */
	public String getToken() {
		return token;
	}

	public String getLabel() {
		return label;
	}

	public String getAlias() {
		return alias;
	}

	public String getExt() {
		return ext;
	}

	public String getTitle() {
		return title;
	}

	public Object getExtra() {
		return extra;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Holds the value passed to withDebug. build also passed this value to BuildUtils.setDebug and
	 * LogUtils.setDebug.
	 */
	public boolean isDebug() {
		return debug;
	}

	/**
	 * Equals tag whenever no non-empty className was given to the builder.
	 */
	public String getClassName() {
		return className;
	}

	public String getActionName() {
		return actionName;
	}

	public String getIconName() {
		return iconName;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public int getDelay() {
		return delay;
	}

	public String getQuery() {
		return query;	}

	public Class<?> getActivityClass() {
		return activityClass;	}

	public String getSign() {
		return sign;
	}

	/**
	 * Replaces the object given to withExtra.
	 */
	public void setExtra(Object extra) {
		this.extra = extra;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getSourceTag() {
		return sourceTag;
	}

	public String getUploadUrl() {
		return uploadUrl;
	}

	public Class<?> getServiceClass() {
		return serviceClass;
	}

	/**
	 * Same field that getProductId returns.
	 */
	public String getTag() {
		return tag;
	}

	public int getMode() {
		return mode;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public EventTracker getTracker() {
		return tracker;
	}

	public boolean isTestMode() {
		return testMode;
	}

	public net.keep.NotificationConfig getKeepNotificationConfig() {
		return keepNotificationConfig;
	}
	
	public String getExtraText() {
		return extraText;
	}

	public ConfigCallback getCallback() {
		return callback;
	}
	
	/**
	 * True unless withShowNotify(false) was called, because the builder starts at true. A directly
	 * created ToolConfig starts at false.
	 */
	public boolean isShowNotify() {
		return showNotify;
	}
	public String getTheme() {
		return theme;
	}

	public String getPath() {
		return path;
	}

	public String getRegion() {
		return region;
	}

	/**
	 * Replaces the callback set through withCallback.
	 */
	public void setCallback(ConfigCallback callback) {
		this.callback = callback;
	}

	public String getAppKey() {
		return appKey;
	}
	
	public int getPriority() {
		return priority;
	}

	/**
	 * Reads tag, so it follows withTag; there is no separate product id field.
	 */
	public String getProductId() {
		return tag;
	}

	/**
	 * Reads channel, the same value as getChannel.
	 */
	public String getChannelCode() {
		return channel;
	}

	/**
	 * Asks DeviceIdProvider on every call, using the Application saved by AppBootstrap.init.
	 * Before init, getApplication() returns null and that null is what gets passed.
	 */
	public String getDeviceToken() {
		return DeviceIdProvider.getDeviceId(AppBootstrap.getApplication());
	}

	/**
	 * Reads the same token field as getToken.
	 */
	public String getUserToken() {
		return token;
	}

	public String getSessionId() {
		return SESSION_ID;
	}

	/**
	 * Returns the compile-time BuildConfig.VERSION_NAME of this package, not a value read from the
	 * installed package info.
	 */
	public String getAppVersionName() {
		return BuildConfig.VERSION_NAME;
	}

	/**
	 * If called before AppBootstrap.init, getApplication() returns null and this throws
	 * NullPointerException.
	 */
	public String getPackageName() {
		return AppBootstrap.getApplication().getPackageName();
	}


	/**
	 * Each withX method stores one value and returns this, so calls chain. build can be called
	 * more than once, and each call makes a new ToolConfig from the current values.
	 */
	public static final class ConfigBuilder {
		private String tag;
		private String appKey;
		private String sourceTag;
		private String label;
		private String summary;
		private String pageTitle;
		private int delay;
		private String scheme;
		private String host;
		private String path;
		private String query;
		private String fragment;
		private String actionName;
		private String iconName;
		private String extraText;
		private String theme;
		private String shortTitle;
		private String className;
		private String server;
		private String region;
		private String caption;
		private boolean autoStart;		
		private String channel;
		private boolean showNotify;
		private NotificationConfig notificationConfig;
		private String channelId;
		private String description;
		private String title;
		private int mode;
		@NonNull
		private Class<?> activityClass;
		@NonNull
		private Class<?> serviceClass;
		private List<Class<?>> classes;
		@NonNull
		private String name;
		private boolean logEnabled;
		private boolean testMode; // 测试模式
		private boolean debug;
		private Object extra;
		/**
		 * No default here, so build writes null into ToolConfig.token unless withToken was called.
		 */
		private String token;
		private String uploadUrl;
		private net.keep.NotificationConfig keepNotificationConfig;
		private ConfigCallback callback;
		private EventTracker tracker;
		/**
		 * The only non-zero numeric default. withPriority overrides it.
		 */
		private int priority = 1;

		/**
		 * Strings that start at "" or at a decoded value reach the built config as non-null unless
		 * a withX call passes null. The remaining reference fields, such as title, channel, token
		 * and the class fields, start null.
		 */
		public ConfigBuilder() {
			tag = "";
			appKey = StringDecoder.decodeValue("");
			sourceTag = "";
			label = "";
			summary = "";
			pageTitle = "";
			delay = 0;
			scheme = "";
			host = "";
			path = "";
			query = "";
			fragment = "";
			actionName = "";
			iconName = "";
			extraText = "";
			theme = StringDecoder.decodeValue("");
			shortTitle = StringDecoder.decodeValue("");
			className = "";
			server = StringDecoder.decodeValue("");
			region = StringDecoder.decodeValue("");
			caption = StringDecoder.decodeValue("");
			// Notifications are on by default. Only withShowNotify(false) turns them off.
			showNotify = true;
			name = "";
			logEnabled = false;
			testMode = false;
		}

		/**
		 * Same as calling new ConfigBuilder().
		 */
		public static ConfigBuilder newBuilder() {
			return new ConfigBuilder();
		}

		public ConfigBuilder withTitle(String title) {
			this.title = title; return this;
		}

		public ConfigBuilder withActivityClass(@NonNull Class<?> activityClass) {
			this.activityClass = activityClass; return this;
		}

		public ConfigBuilder withLabel(String label) {
			this.label = label; return this;
		}

		public ConfigBuilder withAppKey(String appKey) {
			this.appKey = appKey; return this;
		}

		public ConfigBuilder withSourceTag(String sourceTag) {
			this.sourceTag = sourceTag; return this;
		}

		public ConfigBuilder withAutoStart(boolean autoStart) {
			this.autoStart = autoStart; return this;
		}

		public ConfigBuilder withServer(String server) {
			this.server = server; return this;
		}

		public ConfigBuilder withMode(int mode) {
			this.mode = mode; return this;
		}

		public ConfigBuilder withClassName(String className) {
			this.className = className; return this;
		}

		public ConfigBuilder withExtra(Object extra) {
			this.extra = extra; return this;
		}

		public ConfigBuilder withQuery(String query) {
			this.query = query; return this;
		}

		public ConfigBuilder withRegion(String region) {
			this.region = region; return this;
		}

		public ConfigBuilder withDelay(int delay) {
			this.delay = delay; return this;
		}

		public ConfigBuilder withIconName(String iconName) {
			this.iconName = iconName; return this;
		}

		/**
		 * The list is kept by reference, not copied, so later changes to it show up in every
		 * config built from it.
		 */
		public ConfigBuilder withClasses(@NonNull List<Class<?>> classes) {
			this.classes = classes; return this;
		}

		public ConfigBuilder withDescription(String description) {
			this.description = description; return this;
		}

		public ConfigBuilder withServiceClass(@NonNull Class<?> serviceClass) {
			this.serviceClass = serviceClass; return this;
		}

		public ConfigBuilder withScheme(String scheme) {
			this.scheme = scheme; return this;
		}

		public ConfigBuilder withShortTitle(String shortTitle) {
			this.shortTitle = shortTitle; return this;
		}

		/**
		 * Takes the com.noah.keeplivedemo type. withKeepNotificationConfig takes the net.keep
		 * type.
		 */
		public ConfigBuilder withNotificationConfig(NotificationConfig notificationConfig) {
			this.notificationConfig = notificationConfig; return this;
		}

		public ConfigBuilder withUploadUrl(String uploadUrl) {
			this.uploadUrl = uploadUrl; return this;
		}

		public ConfigBuilder withToken(String token) {
			this.token = token; return this;
		}

		public ConfigBuilder withTestMode(boolean testMode) {
			this.testMode = testMode; return this;
		}

		public ConfigBuilder withChannel(String channel) {
			this.channel = channel; return this;
		}

		public ConfigBuilder withHost(String host) {
			this.host = host; return this;
		}

		public ConfigBuilder withActionName(String actionName) {
			this.actionName = actionName; return this;
		}

		public ConfigBuilder withTag(String tag) {
			this.tag = tag; return this;
		}

		public ConfigBuilder withPath(String path) {
			this.path = path; return this;
		}

		public ConfigBuilder withChannelId(String channelId) {
			this.channelId = channelId; return this;
		}

		public ConfigBuilder withTheme(String theme) {
			this.theme = theme; return this;
		}

		public ConfigBuilder withSummary(String summary) {
			this.summary = summary; return this;
		}

		public ConfigBuilder withKeepNotificationConfig(
				net.keep.NotificationConfig keepNotificationConfig) {
			this.keepNotificationConfig = keepNotificationConfig; return this;
		}

		public ConfigBuilder withExtraText(String extraText) {
			this.extraText = extraText; return this;
		}

		/**
		 * Only affects BuildUtils and LogUtils when build runs, not at the moment it is set.
		 */
		public ConfigBuilder withDebug(boolean debug) {
			this.debug = debug; return this;
		}

		public ConfigBuilder withShowNotify(boolean showNotify) {
			this.showNotify = showNotify; return this;
		}

		/**
		 * Copies values into a new ToolConfig, so withX calls made after build do not change
		 * configs already built. Shared objects such as the classes list or extra are the
		 * exception.
		 */
		public ToolConfig build() {
			ToolConfig config = new ToolConfig();
			config.pageTitle = pageTitle;
			config.scheme = scheme;
			config.extraText = extraText;
			config.tag = tag;
			config.region = region;
			config.theme = theme; 
			config.actionName = actionName;
			config.iconName = iconName;
			config.appKey = appKey;
			config.host = host;
			config.summary = summary;
			config.query = query;
			config.server = server;
			config.shortTitle = shortTitle;
			config.className = className;
			config.fragment =  fragment;
			config.label = label;
			config.path = path;
			config.sourceTag = sourceTag;
			config.delay = delay;
			config.debug = debug;
			config.priority =  priority;
			config.keepNotificationConfig = keepNotificationConfig;
			config.notificationConfig = notificationConfig;
			config.showNotify = showNotify;
			config.description = description;
			config.channel = channel;
			config.autoStart = autoStart;
			config.callback = callback;
			config.activityClass = activityClass;
			config.serviceClass = serviceClass;
			config.name = name;
			config.mode = mode;
			config.extra = extra;
			config.classes = classes;
			config.title = title;
			config.token = token;
			config.logEnabled = logEnabled;
			config.testMode = testMode;
			config.tracker = tracker;
			config.channelId = channelId;
			config.uploadUrl = uploadUrl;
			// Each build calls these static setters again with its own debug value. Because
			// AppBootstrap.init takes an already built config, this has run before init checks
			// BuildUtils.isDebug.
			BuildUtils.setDebug(debug);
			LogUtils.setDebug(debug);
			// Without an explicit class name, fall back to the tag
			if (TextUtils.isEmpty(className)) {
				// For example, withTag("tool") with no withClassName makes getClassName() return
				// "tool". TextUtils.isEmpty treats a null className as empty too, and in that case
				// a null tag leaves className null.
				config.className = tag;
			}
			return config;
		}

		/**
		 * This is the initial callback; ToolConfig.setCallback can replace it after build.
		 */
		public ConfigBuilder withCallback(ConfigCallback callback) {
			this.callback = callback;
			return this;
		}

		public ConfigBuilder withTracker(EventTracker tracker) {
			this.tracker = tracker;
			return this;
		}

		public ConfigBuilder withName(@NonNull String name) {
			this.name = name;
			return this;
		}

		public ConfigBuilder withFragment(String fragment) {
			this.fragment = fragment;
			return this;
		}

		public ConfigBuilder withPageTitle(String pageTitle) {
			this.pageTitle = pageTitle;
			return this;
		}

		public ConfigBuilder withPriority(int priority) {
			this.priority = priority;
			return this;
		}

		public ConfigBuilder withLogEnabled(boolean logEnabled) {
			this.logEnabled = logEnabled;
			return this;
		}

		public ConfigBuilder withCaption(String caption) {
			this.caption = caption;
			return this;
		}

	}
}
