// The "lx" API user-API music scripts are written against, on top of the LxBridge object
// (JsBridge). Buffers cross the bridge as Base64 strings. Loaded into the resolver's WebView before
// a script (window.__lxLoadScript); the app asks for a play URL with window.__lxResolveRequest and
// answers the script's HTTP requests with window.__lxHttpCallback.
(function () {
  'use strict';
  var handlers = {};
  var httpCallbacks = {};
  var nextHttpId = 1;
  var EVENT_NAMES = { request: 'request', inited: 'inited', updateAlert: 'updateAlert' };

  function request(url, options, callback) {
    options = options || {};
    var id = 'h' + (nextHttpId++);
    httpCallbacks[id] = callback || function () {};
    var body = options.body;
    if (body != null && typeof body !== 'string') body = JSON.stringify(body);
    LxBridge.httpRequest(JSON.stringify({
      id: id,
      url: url,
      method: options.method || 'GET',
      headers: options.headers || {},
      body: body == null ? null : body,
      form: options.form || null
    }));
    return function cancel() { delete httpCallbacks[id]; };
  }

  var buffer = {
    from: function (data, encoding) {
      if (typeof data !== 'string') data = JSON.stringify(data);
      return LxBridge.bufferFrom(data, encoding || 'utf8');
    },
    bufToString: function (buf, encoding) { return LxBridge.bufferToString(String(buf), encoding || 'utf8'); }
  };

  var crypto = {
    md5: function (str) { return LxBridge.md5(String(str)); },
    aesEncrypt: function (buf, mode, key, iv) { return LxBridge.aesEncrypt(String(buf), String(mode), String(key), String(iv || '')); },
    aesDecrypt: function (buf, mode, key, iv) { return LxBridge.aesDecrypt(String(buf), String(mode), String(key), String(iv || '')); },
    randomBytes: function (size) { return LxBridge.randomBytes(size | 0); },
    rsaEncrypt: function (buf, key) { return LxBridge.rsaEncrypt(String(buf), String(key), 'RSA/ECB/OAEPWithSHA1AndMGF1Padding'); }
  };

  window.lx = {
    version: '2.0.0',
    env: 'mobile',
    EVENT_NAMES: EVENT_NAMES,
    currentScriptInfo: { name: '', description: '', version: '', author: '', homepage: '', rawScript: '' },
    request: request,
    on: function (name, handler) {
      if (name !== EVENT_NAMES.request) return Promise.reject(new Error('unknown event: ' + name));
      handlers[name] = handler;
      return Promise.resolve();
    },
    send: function (name, data) {
      if (name === EVENT_NAMES.inited) LxBridge.onInited(JSON.stringify(data || {}));
      else if (name === EVENT_NAMES.updateAlert) LxBridge.onUpdateAlert(JSON.stringify(data || {}));
      else return Promise.reject(new Error('unknown event: ' + name));
      return Promise.resolve();
    },
    utils: { buffer: buffer, crypto: crypto }
  };
  window.globalThis = window;

  window.__lxLoadScript = function (text) {
    handlers = {};
    window.lx.currentScriptInfo.rawScript = text;
    try {
      (new Function(text))();
    } catch (e) {
      LxBridge.onScriptError(String(e && e.message || e));
    }
  };

  window.__lxResolveRequest = function (id, ok, json) {
    var fail = function (e) { LxBridge.resolvePromise(id, false, String(e && e.message || e || 'failed')); };
    var handler = handlers[EVENT_NAMES.request];
    if (!handler) return fail('no request handler');
    try {
      var req = JSON.parse(json);
      Promise.resolve(handler({ source: req.source, action: req.action, info: req.info })).then(function (url) {
        if (url && typeof url === 'object') url = url.url;
        if (typeof url !== 'string' || !url) return fail('empty url');
        LxBridge.resolvePromise(id, true, url);
      }, fail);
    } catch (e) {
      fail(e);
    }
  };

  window.__lxHttpCallback = function (id, err, resp) {
    var callback = httpCallbacks[id];
    if (!callback) return;
    delete httpCallbacks[id];
    if (err) return callback(new Error(err), null, null);
    var body = resp.body;
    try { body = JSON.parse(body); } catch (e) { /* plain text stays a string */ }
    var response = { statusCode: resp.statusCode, statusMessage: resp.statusMessage, headers: resp.headers, body: body };
    callback(null, response, body);
  };
})();
