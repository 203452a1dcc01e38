// Left out of ChainedFunction.java (kind 0): it calls AnalyzeUrl.processWithCharset, a compiler-made lambda body of
// legado's AnalyzeUrl that no code or jar has; nothing constructs this kind.
package unnamed;

    public ChainedFunction(AnalyzeUrl url, boolean flag, Charset extra) {
        this.kind = 0;
        this.target = url;
        this.flag = flag;
        this.extra = extra;
    }

            case 0:
                // The argument must be the response String, decoded with the stored charset.
                return AnalyzeUrl.processWithCharset((AnalyzeUrl) target, flag, (Charset) extra, (String) o);
