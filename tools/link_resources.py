#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): links the app's resources with Debian's aapt.

- unpacks each library AAR that Maven copied to target/aars: its classes.jar onto the class path
  (target/classes for compile scope, target/test-classes for test scope) and its res/ into a copy
  that this step may mend where aapt v1 rejects it (never the served files);
- runs aapt over src/main/res plus the libraries' res against Debian's framework-res.apk, writing
  R.java for com.galvofen.app and each library package, and a resource apk;
- writes com/android/tools/test_config.properties so that Robolectric loads that apk.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars = os.path.join(root, "target", "aars")
target = os.environ.get("LINK_OUT", os.path.join(root, "target"))
work = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
framework = "/usr/share/android-framework-res/framework-res.apk"
test_scope = ("monitor-", "espresso-idling-resource-")
# framework attributes newer than API 29: left out for aapt, put back into R (their ids are fixed)
NEWER_ATTRS = {"lStar": 0x0101063d}
stripped = set()


def mend(res_dir):
    """Fixes, in this copy only, what Debian's aapt v1 (API 29) rejects in a library's resources."""
    for d in glob.glob(os.path.join(res_dir, "*-v3[1-9]*")) + glob.glob(os.path.join(res_dir, "*-v[4-9][0-9]*")):
        shutil.rmtree(d)
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = text
        # a styleable may name one android: attribute only once
        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.search(r'<attr\b[^>]*name="(android:[^"]+)"[^>]*/>', line)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)
        # attributes newer than the API 29 framework that aapt links against
        for m in re.finditer(r'<declare-styleable name="([^"]+)">((?:(?!</declare-styleable>).)*)', fixed, re.S):
            for a in re.findall(r'<attr name="android:(\w+)"\s*/>', m.group(2)):
                if a in NEWER_ATTRS:
                    stripped.add((m.group(1), a))
        fixed = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % "|".join(NEWER_ATTRS), '', fixed)
        fixed = re.sub(r'\s*<item name="android:(lStar)">[^<]*</item>', '', fixed)
        # an android: attribute takes no format of its own
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        # aapt v1 takes an id only as an item
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, fixed, flags=re.S)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
    for path in glob.glob(os.path.join(res_dir, "layout*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'"@id/', '"@+id/', text)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def restore(r_java):
    """Puts each stripped framework attribute back into its styleable: id in sorted place, index fields shifted."""
    text = open(r_java, encoding="utf-8").read()
    for styleable, attr in sorted(stripped):
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\})" % styleable, text)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        new_id = NEWER_ATTRS[attr]
        at = sum(1 for i in ids if i < new_id)
        ids.insert(at, new_id)
        text = text[:m.start()] + m.group(1) + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + m.group(3) + text[m.end():]
        def shift(f):
            return f.group(1) + str(int(f.group(2)) + 1) if int(f.group(2)) >= at else f.group(0)
        text = re.sub(r"(public static final int %s_\w+ = )(\d+)" % styleable, shift, text)
        text = text.replace("public static final int[] %s = {" % styleable,
                            "public static final int %s_android_%s = %d;\n        public static final int[] %s = {" % (styleable, attr, at, styleable), 1)
    open(r_java, "w", encoding="utf-8").write(text)


def main():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            into = test_classes if name.startswith(test_scope) else classes
            if "classes.jar" in names:
                jar = os.path.join(work, name + ".jar")
                with open(jar, "wb") as f:
                    f.write(z.read("classes.jar"))
                with zipfile.ZipFile(jar) as cj:
                    for entry in cj.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/"):
                            cj.extract(entry, into)
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            package = re.search(r'package="([^"]+)"', manifest)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
            r_txt = z.read("R.txt").decode("utf-8").strip() if "R.txt" in names else ""
            if has_res:
                out = os.path.join(work, name)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, out)
                mend(os.path.join(out, "res"))
                res_dirs.append(os.path.join(out, "res"))
            if package and (has_res or r_txt) and package.group(1) != "com.galvofen.app":
                packages.append(package.group(1))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
           "-I", framework, "-J", gen, "-F", apk, "-S", os.path.join(root, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        restore(r_java)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=com.galvofen.app\n")


if __name__ == "__main__":
    main()
