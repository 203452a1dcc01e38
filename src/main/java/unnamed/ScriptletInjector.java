/*
 * Builds, for each page, one self-invoking script that defines a fixed library of JavaScript
 * helpers and then calls some of them with arguments taken from rules. The calls come from two
 * ParsedRules sets held by AdBlockManager, the lists' and the own rules', looked up for the page
 * host and each parent domain. Exception keys gathered the same way remove calls whose key()
 * matches. Calls keep their first-seen order and are deduplicated by key, then serialized as a
 * JSON array of name and argument pairs that the script's tail applies.
 */
package unnamed;

import android.net.Uri;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Scriptlets: the script for a page that runs the scriptlet calls of the lists and of the own
 * rules for the page host and its parent domains, less the calls that #@#+js exceptions for those
 * domains name. LIBRARY holds one function per canonical name of ScriptletFilters.aliasMap.
 */
public final class ScriptletInjector {

    /**
     * In this Java text block, doubled backslashes reach the script as single ones, and a
     * backslash at a line end joins it to the next line. L maps each canonical name to a function
     * taking string arguments. re turns /body/flags into a RegExp and other text into a
     * literal-match RegExp, or null for empty text. test is true when there is no pattern. owner
     * walks a dotted path from window to its object and last key. val maps tokens such as noopFunc
     * or [] to values and numeric text to numbers. trap redefines a property with get and set
     * hooks. onDom runs a DOM change now or at DOMContentLoaded, then again on every later
     * mutation.
     */
    static final String LIBRARY = """
            function re(s){if(!s)return null;var i=s.lastIndexOf('/');if(s.length>2&&s[0]==='/'&&i>0){try{return new RegExp(s.slice(1,i),s.slice(i+1));}catch(e){return null;}}\
            return new RegExp(s.replace(/[.*+?^${}()|[\\]\\\\]/g,'\\\\$&'));}
            function test(r,v){return !r||r.test(String(v));}
            function owner(path){var k=path.split('.'),o=window;for(var i=0;i<k.length-1;i++){o=o[k[i]];if(o==null)return null;}return [o,k[k.length-1]];}
            function val(v){switch(v){case 'undefined':return undefined;case 'null':return null;case 'true':return true;case 'false':return false;\
            case 'noopFunc':return function(){};case 'trueFunc':return function(){return true;};case 'falseFunc':return function(){return false;};\
            case 'throwFunc':return function(){throw new Error();};case '[]':return [];case '{}':return {};case '':return '';}var n=Number(v);return isNaN(n)?v:n;}
            function trap(path,get,set){var r=owner(path);if(!r)return;var o=r[0],k=r[1],v=o[k];\
            try{Object.defineProperty(o,k,{configurable:true,get:function(){return get?get(v):v;},set:function(x){if(set)set(x);v=x;}});}catch(e){}}
            function onDom(fn){function go(){try{fn();}catch(e){}}if(document.readyState!=='loading')go();else document.addEventListener('DOMContentLoaded',go);\
            new MutationObserver(go).observe(document.documentElement,{childList:true,subtree:true});}
            function timer(name,n,d){var not=!!n&&n[0]==='!',r=re(not?n.slice(1):n),orig=window[name];\
            window[name]=function(fn,ms){if(test(r,fn)!==not&&(!d||Number(d)===(ms|0)))return 0;return orig.apply(this,arguments);};}
            function boost(name,n,d,b){var r=re(n==='*'?'':n),ms=d&&d!=='*'&&d!=='.?'?Number(d):NaN,f=b?Number(b):0.05,orig=window[name];\
            window[name]=function(fn,t){var a=Array.prototype.slice.call(arguments);if(test(r,fn)&&(isNaN(ms)||ms===(t|0)))a[1]=(t|0)*f;return orig.apply(this,a);};}
            function store(s,k,v){try{if(v==='$remove$')s.removeItem(k);else s.setItem(k,String(val(v)));}catch(e){}}
            function abort(name){return new ReferenceError(name);}
            var L={
            'aopr':function(p){var e=abort('aopr');trap(p,function(){throw e;});},
            'aopw':function(p){var e=abort('aopw');trap(p,null,function(){throw e;});},
            'acs':function(p,n){var r=re(n),e=abort('acs');function chk(){var s=document.currentScript;\
            if(s instanceof HTMLScriptElement&&test(r,s.src||s.textContent))throw e;}trap(p,function(v){chk();return v;},chk);},
            'aost':function(p,n){var r=re(n),e=abort('aost');function chk(){if(test(r,new Error().stack))throw e;}trap(p,function(v){chk();return v;},chk);},
            'set':function(p,v){var c=val(v),r=owner(p);if(!r)return;try{Object.defineProperty(r[0],r[1],{get:function(){return c;},set:function(){}});}catch(e){}},
            'noeval':function(){window.eval=function(){};},
            'noevalif':function(n){var r=re(n),ev=window.eval;window.eval=function(s){if(test(r,s))return;return ev.apply(window,arguments);};},
            'aeld':function(t,n){var tr=re(t),nr=re(n),add=EventTarget.prototype.addEventListener;\
            EventTarget.prototype.addEventListener=function(type,fn){if(test(tr,type)&&test(nr,fn))return;return add.apply(this,arguments);};},
            'ra':function(a,s){var names=a.split(/\\s*\\|\\s*/);onDom(function(){var els=document.querySelectorAll(s||names.map(function(x){return '['+x+']';}).join(','));\
            for(var i=0;i<els.length;i++)for(var j=0;j<names.length;j++)els[i].removeAttribute(names[j]);});},
            'rc':function(c,s){var names=c.split(/\\s*\\|\\s*/);onDom(function(){var els=document.querySelectorAll(s||names.map(function(x){return '.'+x;}).join(','));\
            for(var i=0;i<els.length;i++)for(var j=0;j<names.length;j++)els[i].classList.remove(names[j]);});},
            'json-prune':function(ps,req){function list(s){return (s||'').split(/[\\s|]+/).filter(Boolean);}var paths=list(ps),reqs=list(req),parse=JSON.parse;\
            function has(o,p){var k=p.split('.');for(var i=0;i<k.length;i++){if(o==null||!(k[i] in Object(o)))return false;o=o[k[i]];}return true;}\
            function del(o,p){var k=p.split('.');for(var i=0;i<k.length-1;i++){o=o[k[i]];if(o==null)return;}delete o[k[k.length-1]];}\
            JSON.parse=function(){var r=parse.apply(this,arguments);if(r&&typeof r==='object'&&reqs.every(function(p){return has(r,p);}))\
            paths.forEach(function(p){del(r,p);});return r;};},
            'nostif':function(n,d){timer('setTimeout',n,d);},
            'nosiif':function(n,d){timer('setInterval',n,d);},
            'nowoif':function(n){var r=re(n),open=window.open;window.open=function(u){if(test(r,u))return null;return open.apply(window,arguments);};},
            'nofetch':function(n){var r=re(n==='*'?'':n),f=window.fetch;if(!f)return;\
            window.fetch=function(q){var u=typeof q==='string'?q:(q&&q.url)||'';if(test(r,u))return Promise.resolve(new Response(''));return f.apply(this,arguments);};},
            'noxhr':function(n){var r=re(n==='*'?'':n),P=XMLHttpRequest.prototype,open=P.open,send=P.send;\
            P.open=function(m,u){this.qkiBlocked=test(r,u);return open.apply(this,arguments);};\
            P.send=function(){if(!this.qkiBlocked)return send.apply(this,arguments);var x=this;\
            ['readyState','status','responseText','response'].forEach(function(k,i){Object.defineProperty(x,k,{value:[4,200,'',''][i]});});\
            setTimeout(function(){['readystatechange','load','loadend'].forEach(function(t){x.dispatchEvent(new Event(t));});},1);};},
            'refresh':function(){onDom(function(){var m=document.querySelectorAll('meta[http-equiv]');\
            for(var i=0;i<m.length;i++)if(m[i].httpEquiv.toLowerCase()==='refresh')m[i].remove();});},
            'nowebrtc':function(){['RTCPeerConnection','webkitRTCPeerConnection'].forEach(function(k){if(window[k])window[k]=function(){throw new Error('nowebrtc');};});},
            'notab':function(){document.addEventListener('click',function(e){var a=e.target&&e.target.closest?e.target.closest('a[target]'):null;\
            if(a&&a.target==='_blank'){e.preventDefault();e.stopPropagation();location.href=a.href;}},true);},
            'nowc':function(){window.close=function(){};},
            'ls':function(k,v){store(window.localStorage,k,v);},
            'ss':function(k,v){store(window.sessionStorage,k,v);},
            'nano-stb':function(n,d,b){boost('setTimeout',n,d,b);},
            'nano-sib':function(n,d,b){boost('setInterval',n,d,b);},
            'rmnt':function(t,n){var r=re(n);onDom(function(){var rm=[];if(t.toLowerCase()==='#text'){\
            var w=document.createTreeWalker(document.documentElement,NodeFilter.SHOW_TEXT),x;while((x=w.nextNode()))if(test(r,x.nodeValue))rm.push(x);}\
            else{var els=document.getElementsByTagName(t);for(var i=0;i<els.length;i++)if(test(r,els[i].textContent))rm.push(els[i]);}\
            rm.forEach(function(z){z.remove();});});}
            };
            """;

    /** The script for the page at pageUrl; null when the blocker is off for it or no call applies. */
    public static String scriptFor(String pageUrl) {
        // shouldBlock covers the on/off switch and the site whitelist, the same gate
        // RequestBlocker uses.
        if (!AdBlockManager.shouldBlock(pageUrl)) {
            return null;
        }
        String host = pageUrl != null ? Uri.parse(pageUrl).getHost() : null;
        // Lowercased with Locale.ROOT, so the result does not depend on the device language. A URL
        // without a host becomes an empty string, the loop below never runs, and null is returned.
        host = host != null ? host.toLowerCase(Locale.ROOT) : "";
        // Either set may be null and is then skipped.
        ParsedRules[] all = {AdBlockManager.scriptletRules.get(), AdBlockManager.pageScriptletRules.get()};
        Set<String> excepted = new HashSet<>();
        Map<String, ScriptletCall> calls = new LinkedHashMap<>();
        // Walks from the full host up through each parent that still contains a dot. For
        // a.b.example.com it visits a.b.example.com, b.example.com and example.com, then stops at
        // com. A single-label host such as localhost gets no lookups.
        for (String domain = host; domain.indexOf('.') > 0; domain = domain.substring(domain.indexOf('.') + 1)) {
            for (ParsedRules rules : all) {
                if (rules == null) {
                    continue;
                }
                // Exceptions from every domain level and both sets are pooled, so an exception on
                // example.com also removes a call that sub.example.com adds.
                Collection<String> keys = rules.exceptions.get(domain);
                if (keys != null) {
                    excepted.addAll(keys);
                }
                List<ScriptletCall> domainCalls = rules.scriptlets.get(domain);
                if (domainCalls != null) {
                    for (ScriptletCall call : domainCalls) {
                        // putIfAbsent keeps the first call seen for a key. The more specific
                        // domain comes first, and at the same level the lists come before the own
                        // rules. The order of first appearance is the order the calls run in.
                        calls.putIfAbsent(call.key(), call);
                    }
                }
            }
        }
        // Removal waits until every level has been gathered and matches exact key text. An
        // exception must therefore spell the name and arguments as key() joins them, with a comma
        // and a space between arguments.
        calls.keySet().removeAll(excepted);
        if (calls.isEmpty()) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (ScriptletCall call : calls.values()) {
            // Each entry becomes a name followed by an array of arguments, and JSONArray quotes
            // and escapes every string so each one arrives in the script as a JS string literal.
            list.put(new JSONArray().put(call.name).put(new JSONArray(call.args)));
        }
        // The outer function keeps the helpers and L out of the page's global scope. Each call
        // runs as L[name].apply(null, args), and an unknown name or a throwing helper is caught so
        // later calls still run. For example, nano-stb with arguments x and 1000 makes setTimeout
        // calls whose callback text matches x and whose delay is 1000 ms wait 1000 × 0.05 = 50 ms
        // instead.
        return "(function(){" + LIBRARY + list + ".forEach(function(c){try{L[c[0]].apply(null,c[1]);}catch(e){}});})();";
    }
}
