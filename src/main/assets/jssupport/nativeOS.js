/* Loaded by IKBWebViewConfig after each page; its lines are joined without newlines. */
(function () {
    if (window.nativeOS || !window.nativeFun) {
        return;
    }
    var bridge = window.nativeFun;
    var text = function (value) {
        return value === undefined || value === null ? "" : String(value);
    };
    window.nativeOS = {
        platform: "android",
        close: function () {
            bridge.close();
        },
        share: function (platform, title, desc, img, url) {
            bridge.share(text(platform), text(title), text(desc), text(img), text(url));
        },
        toast: function (message) {
            bridge.toast(text(message));
        },
        login: function () {
            bridge.login();
        },
        networkReachability: function (url) {
            bridge.networkReachability(text(url));
        },
        onEvent: function (eventId, eventName) {
            bridge.onEvent(text(eventId), text(eventName));
        },
        playVideo: function (mongoId, pic) {
            bridge.playVideo(text(mongoId), text(pic));
        }
    };
    if (typeof window.onNativeOSReady === "function") {
        window.onNativeOSReady(window.nativeOS);
    }
})();
