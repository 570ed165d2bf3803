#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
target/classes), rewrites the library resources that Debian's aapt v1 cannot read, compiles
everything with aapt into target/resources.ap_ (the apk Robolectric loads) and writes each
library's R class into target/generated-sources/r. res/values/public.xml pins the app's resources
to the ids of the committed R.java; the build fails when an id aapt gives differs from it.

Usage: resources.py TARGET_DIR FRAMEWORK_RES_APK ANDROID_ALL_JAR
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework_res, android_all = sys.argv[1:4]
res_dir = "src/main/res"
manifest = "src/main/AndroidManifest.xml"
work = os.path.join(target, "aapt")
classes = os.path.join(target, "classes")
gen_r = os.path.join(target, "generated-sources", "r")
for d in (work, gen_r):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def aapt(command):
    """Runs aapt, leaving out the warnings it prints about the framework's resource tables."""
    done = subprocess.run(command, capture_output=True, text=True)
    print("\n".join(l for l in done.stderr.splitlines() if l.strip() and "ResourceType" not in l))
    if done.returncode:
        sys.exit("aapt failed")


# 1. Unpack the AARs.
libraries = []  # (package, R.txt text, res dir or None)
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for entry in names:
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    jar.extractall(classes, [n for n in jar.namelist() if not n.endswith("module-info.class")])
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        r_txt = z.read("R.txt").decode() if "R.txt" in names else ""
        lib_res = None
        if any(n.startswith("res/") and not n.endswith("/") for n in names):
            lib_res = os.path.join(work, "lib", name)
            z.extractall(lib_res, [n for n in names if n.startswith("res/")])
            lib_res = os.path.join(lib_res, "res")
        libraries.append((package, r_txt, lib_res))

# 2. Rewrite what aapt v1 cannot read in the library resources.
lib_dirs = [r for _, _, r in libraries if r]
macros = {}
for d in lib_dirs:
    for values in glob.glob(os.path.join(d, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', read(values)):
            macros[m.group(1)] = m.group(2).strip()


def expand_macros(text):
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)


inline_count = [0]


def extract_inline(path, text):
    """Moves each <aapt:attr> child to a file of its own and points the attribute at it."""
    pattern = re.compile(r'<aapt:attr name="([^"]+)">\s*((?:(?!<aapt:attr).)*?)\s*</aapt:attr>', re.S)
    base = os.path.splitext(os.path.basename(path))[0]
    while True:
        m = pattern.search(text)
        if not m:
            return text
        attr, child = m.group(1), m.group(2)
        kind = "animator" if attr.endswith("animation") else "drawable"
        inline_count[0] += 1
        new_name = "%s__inline%d" % (base, inline_count[0])
        child = re.sub(r"^<([\w:.-]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"'
                       r' xmlns:aapt="http://schemas.android.com/aapt"', child, count=1)
        write(os.path.join(os.path.dirname(os.path.dirname(path)), kind, new_name + ".xml"),
              '<?xml version="1.0" encoding="utf-8"?>\n' + child + "\n")
        parents = list(re.finditer(r"<[A-Za-z][^<>]*?(?<!/)>", text[:m.start()]))
        p = parents[-1]
        start_tag = p.group(0)[:-1] + ' %s="@%s/%s">' % (attr, kind, new_name)
        text = text[:p.start()] + start_tag + text[p.end():m.start()] + text[m.end():]


for d in lib_dirs:
    for path in glob.glob(os.path.join(d, "*", "*.xml")):
        text = original = read(path)
        if "/values" in path:
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = expand_macros(text)
        if "<aapt:attr" in text:
            text = extract_inline(path, text)
        if text != original:
            write(path, text)

# 3. Every @+id also declared as a values id (aapt v1 rejects a forward @id/, and res/values/
#    public.xml can pin an id only if a values file defines it); what the app defines is read for
#    the check of its ids against the committed R.java (whose anim ids moved off type 0x01, which
#    aapt keeps for attr).
committed = {}
for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", read("src/main/java/com/lanrilio/climateforce/R.java"), re.S):
    for f in re.finditer(r"public static int (\w+) = (\d+);", m.group(2)):
        committed[(m.group(1), f.group(1))] = int(f.group(2))

ids = set()
for path in glob.glob(os.path.join(res_dir, "*", "*.xml")) + [p for d in lib_dirs for p in glob.glob(os.path.join(d, "*", "*.xml"))]:
    ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', read(path)))

defined = set()  # (type, R name) of each resource the app defines
for path in glob.glob(os.path.join(res_dir, "*", "*")):
    folder = os.path.basename(os.path.dirname(path)).split("-")[0]
    if folder != "values":
        defined.add((folder, os.path.splitext(os.path.basename(path))[0]))
        continue
    for m in re.finditer(r"<(color|string|dimen|style|item)\s([^>]*)>", read(path)):
        attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(2)))
        defined.add((attrs.get("type", m.group(1)), attrs["name"].replace(".", "_")))
for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
    defined.update(("id", i) for i in re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', read(path)))

extra = os.path.join(work, "extra", "values")
write(os.path.join(extra, "ids.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(
    '  <item type="id" name="%s"/>' % i for i in sorted(ids)))

# 4. A stand-in "android" package naming the framework symbols newer than API 29's
#    framework-res.apk, with their ids from android-all.
NEWER_SYMBOLS = {"attr": ["lStar"], "color": sorted(set(
    m for d in lib_dirs for p in glob.glob(os.path.join(d, "*", "*.xml"))
    for m in re.findall(r"@android:color/(system_\w+)", read(p))))}
constants = {}
for kind in NEWER_SYMBOLS:
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$" + kind],
                         capture_output=True, text=True, check=True).stdout
    for m in re.finditer(r"int (\w+) = (\d+);", out):
        constants[(kind, m.group(1))] = int(m.group(2))
newer = os.path.join(work, "newer")
entries = []
for kind, names in NEWER_SYMBOLS.items():
    for n in names:
        if kind == "attr":
            entries.append('  <attr name="%s" format="float|reference|color|dimension"/>' % n)
        else:
            entries.append('  <color name="%s">#000000</color>' % n)
        entries.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, n, constants[(kind, n)]))
write(os.path.join(newer, "res", "values", "values.xml"), "<resources>\n%s\n</resources>\n" % "\n".join(entries))
write(os.path.join(newer, "AndroidManifest.xml"), '<manifest package="android"/>\n')
aapt(["aapt", "package", "-f", "-x", "-M", os.path.join(newer, "AndroidManifest.xml"),
                "-S", os.path.join(newer, "res"), "-I", framework_res,
                "-F", os.path.join(work, "newer.apk")])

# 5. The resources apk and the symbols of the whole table.
symbols = os.path.join(work, "symbols")
os.makedirs(symbols)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--no-crunch",
           "-M", manifest, "-S", res_dir, "-S", os.path.join(work, "extra")]
for d in lib_dirs:
    command += ["-S", d]
command += ["-I", os.path.join(work, "newer.apk"), "-I", framework_res,
            "-F", os.path.join(target, "resources.ap_"), "-J", symbols, "--output-text-symbols", symbols]
if os.path.isdir("src/main/assets"):
    command += ["-A", "src/main/assets"]
aapt(command)

table = {}
for line in read(os.path.join(symbols, "R.txt")).splitlines():
    kind, rtype, name, value = line.split(" ", 3)
    table[(rtype, name)] = (kind, value)

mismatch = [(k, v, table[k][1]) for k, v in committed.items() if k in defined and k in table and int(table[k][1], 16) != v]
if mismatch:
    sys.exit("resource ids differ from R.java: %s" % mismatch)

# 6. Each library's R class, from its own R.txt names with aapt's values.
by_package = {}
for package, r_txt, _ in libraries:
    for line in r_txt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in table:
            by_package.setdefault(package, {}).setdefault(parts[1], {})[parts[2]] = table[(parts[1], parts[2])]
for package, types in by_package.items():
    if package == "com.lanrilio.climateforce":
        continue
    body = []
    for rtype in sorted(types):
        body.append("  public static final class %s {" % rtype)
        for name, (kind, value) in sorted(types[rtype].items()):
            if kind == "int[]":
                body.append("    public static final int[] %s = %s;" % (name, value))
            else:
                body.append("    public static final int %s = %s;" % (name, value))
        body.append("  }")
    write(os.path.join(gen_r, *package.split("."), "R.java"),
          "package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(body)))
