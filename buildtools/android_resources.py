#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): puts the classes of every AAR on the class path,
compiles the resources of the app and of every AAR with Debian's aapt 1, and writes what Robolectric
reads to load them.

Usage: android_resources.py BASEDIR TARGETDIR   (TARGETDIR/aars.txt: the AAR files, ':'-separated,
written by maven-dependency-plugin's build-classpath)

- Each AAR is unpacked under TARGETDIR/aar/<group>/<artifact>; its classes.jar and libs/*.jar go
  into TARGETDIR/classes, which is on the compile and test class paths.
- aapt 1 does not read some resources made for aapt 2; the copies under TARGETDIR/aar-res are mended:
  <id name=.../> becomes <item type="id" .../>, each @macro/x is expanded and <macro> dropped, @id/
  in layouts becomes @+id/, folders qualified -v30 and above are dropped (framework-res is API 29),
  a percent dimension becomes a fixed one, and android: attributes named again in a styleable lose
  their format.
- aapt makes R for dev.qki.browser and for every library package (generated-sources/r) and the
  resource apk (resources.ap_); com/android/tools/test_config.properties points Robolectric at it.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'dev.qki.browser'
LSTAR = 0x01010647  # android.R.attr.lStar (API 31), present in the SDK 35 that Robolectric runs
LSTAR_STYLEABLES = set()

base, target = (os.path.abspath(a) for a in sys.argv[1:3])
aars = [p for p in open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep) if p.endswith('.aar')]
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aar')
fixed_res = os.path.join(target, 'aar-res')
generated = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
stamp = os.path.join(unpacked, '.stamp')


def newest(paths):
    times = [os.path.getmtime(p) for p in paths if os.path.exists(p)]
    for root in (os.path.join(base, 'src/main/res'), os.path.join(base, 'src/main/assets')):
        for folder, _, files in os.walk(root):
            times += [os.path.getmtime(os.path.join(folder, f)) for f in files] + [os.path.getmtime(folder)]
    return max(times or [0])


def unpack(aar):
    parts = aar.split(os.sep)
    out = os.path.join(unpacked, parts[-4] + '.' + parts[-3] + '-' + parts[-2])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith('/') or name in ('META-INF/MANIFEST.MF', 'module-info.class') \
                            or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', name):
                        continue
                    z.extract(name, classes)
    return out


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def fix_resources(res, out):
    """Copies one AAR's res folder to out with the mends aapt 1 needs."""
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name=', '<item type="id" name=', text)
                # API 31 attribute that framework-res (API 29) lacks: taken out here, put back in R
                for name in re.findall(r'<declare-styleable name="([^"]+)">(?:(?!</declare-styleable>).)*'
                                       r'<attr name="android:lStar"\s*/>', text, flags=re.S):
                    LSTAR_STYLEABLES.add(name)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
                # aapt 1 reads no percent dimension (material's FAB corner size): a fixed size instead
                text = re.sub(r'(<dimen name="[^"]+">)\d+%(</dimen>)', r'\g<1>16dp\2', text)
                # framework attributes named again inside a styleable may not carry a format
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(dst, 'w', encoding='utf-8').write(text)


def put_back_lstar(java):
    """Adds android:lStar to the styleables that lost it, in id order, renumbering their indices."""
    text = open(java, encoding='utf-8').read()
    for name in LSTAR_STYLEABLES:
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % name, text)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        at = sum(1 for i in ids if i < LSTAR)
        new = ids[:at] + [LSTAR] + ids[at:]
        text = text[:m.start(2)] + ', '.join('0x%08x' % i for i in new) + text[m.end(2):]
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name,
                      lambda c: c.group(1) + str(int(c.group(2)) + (int(c.group(2)) >= at)) + ';', text)
        text = text.replace(m.group(1), 'public static final int %s_android_lStar = %d;\n        %s'
                            % (name, at, m.group(1)), 1)
    open(java, 'w', encoding='utf-8').write(text)


def main():
    if os.path.exists(stamp) and os.path.exists(apk) and os.path.getmtime(stamp) >= newest(aars + [__file__]):
        return
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in aars:
        out = unpack(aar)
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            pkg = package_of(manifest)
            if pkg not in packages and pkg != APP_PACKAGE:
                packages.append(pkg)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(fixed_res, os.path.basename(out))
            shutil.rmtree(dst, ignore_errors=True)
            fix_resources(res, dst)
            res_dirs.append(dst)
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', generated, '-F', apk, '--extra-packages', ':'.join(packages)]
    for d in ['src/main/res', 'src/main/assets']:
        if os.path.isdir(os.path.join(base, d)):
            cmd += ['-S' if d.endswith('res') else '-A', os.path.join(base, d)]
    for d in res_dirs:
        cmd += ['-S', d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)
    for folder, _, files in os.walk(generated):
        if 'R.java' in files:
            put_back_lstar(os.path.join(folder, 'R.java'))
    config = os.path.join(classes, 'com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
    open(stamp, 'w').close()


main()
