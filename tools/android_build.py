#!/usr/bin/env python3
"""Build step between Maven's dependency resolution and the compilers.

Unpacks the AARs that Maven resolved onto the class paths, links the app's and the libraries'
resources with Debian's aapt2 against framework-res.apk (API 29), writes R.java for the app and for
each library package, and the test_config.properties through which Robolectric finds the app.

Run by exec-maven-plugin in generate-sources: android_build.py <basedir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
WORK = os.path.join(TARGET, "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.wa.status.app.downloader.photo.video.status"
MAX_API = 29


def read_paths(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(WORK, "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry in ("META-INF/MANIFEST.MF",) \
                                or entry.endswith("module-info.class") or entry.startswith("META-INF/versions/"):
                            continue
                        out = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(j.read(entry))


def framework_attrs():
    out = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"resource 0x0101[0-9a-f]+ attr/(\w+)", out))


def adapt_res(src, dest, known):
    """Copies a library's res/ so that it links against the API-29 framework."""
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, name), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for folder in os.listdir(src):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > MAX_API:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            data = open(os.path.join(src, folder, name), "rb").read()
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                for key, value in macros.items():
                    text = text.replace('"@macro/%s"' % key, '"%s"' % value).replace(">@macro/%s<" % key, ">%s<" % value)
                if folder.startswith("values"):
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                                  lambda m: m.group(0) if m.group(1) in known else '<attr name="%s" format="reference|string|integer|float|boolean|color|dimension|enum|flags"/>' % ("android_" + m.group(1)), text)
                    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
                else:
                    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                                  lambda m: m.group(0) if m.group(1) in known else "", text)
                data = text.encode("utf-8")
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            with open(os.path.join(dest, folder, name), "wb") as f:
                f.write(data)


def parse_r(path):
    """R.txt lines: 'int type name 0x..' and 'int[] styleable Name { 0x.., 0x.. }'."""
    symbols = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return symbols


def write_r(package, symbols, app_values, final):
    by_type = {}
    for kind, rtype, name, value in symbols:
        value = app_values.get((rtype, name), (kind, value if final else ("{ }" if kind == "int[]" else "0")))[1]
        by_type.setdefault(rtype, []).append((kind, name, value))
    out = ["package %s;" % package, "", "public final class R {"]
    modifier = "public static final" if final else "public static"
    for rtype in sorted(by_type):
        out.append("  public static final class %s {" % rtype)
        for kind, name, value in by_type[rtype]:
            if kind == "int[]":
                out.append("    %s int[] %s = new int[] %s;" % (modifier, name, value))
            else:
                out.append("    %s int %s = %s;" % (modifier, name, value))
        out.append("  }")
    out.append("}")
    folder = os.path.join(TARGET, "generated-sources", "r", *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(out) + "\n")


def main():
    os.makedirs(WORK, exist_ok=True)
    every = read_paths("aars-all.txt")
    runtime = read_paths("aars-runtime.txt")
    stamp = os.path.join(WORK, "unpacked.txt")
    listing = "\n".join(every)
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        for aar in every:
            unpack_classes(aar, os.path.join(TARGET, "classes" if aar in runtime else "test-classes"))
        with open(stamp, "w") as f:
            f.write(listing)

    known = framework_attrs()
    compiled = []
    libraries = []
    for aar in reversed(runtime):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            lib_r = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
            if has_res:
                raw = os.path.join(WORK, "raw", name)
                if not os.path.exists(raw):
                    for n in names:
                        if n.startswith("res/") and not n.endswith("/"):
                            out = os.path.join(raw, n)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, "wb") as f:
                                f.write(z.read(n))
        if lib_r.strip():
            r_path = os.path.join(WORK, name + ".R.txt")
            with open(r_path, "w") as f:
                f.write(lib_r)
            libraries.append((package, r_path))
        if has_res:
            zipped = os.path.join(WORK, name + ".zip")
            if not os.path.exists(zipped):
                adapted = os.path.join(WORK, "res", name)
                shutil.rmtree(adapted, ignore_errors=True)
                adapt_res(os.path.join(WORK, "raw", name, "res"), adapted, known)
                subprocess.run(["aapt2", "compile", "--dir", adapted, "-o", zipped], check=True)
            compiled.append(zipped)

    app_res = os.path.join(BASE, "src", "main", "res")
    app_zip = os.path.join(WORK, "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    subprocess.run(["aapt2", "compile", "--dir", app_res, "-o", app_zip], check=True)
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(WORK, "app.ap_")
    r_txt = os.path.join(WORK, "R.txt")
    command = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
               "--output-text-symbols", r_txt, "--no-version-vectors"]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    for zipped in compiled:
        command += ["-R", zipped]
    command += ["-R", app_zip]
    subprocess.run(command, check=True)

    symbols = parse_r(r_txt)
    values = {(rtype, name): (kind, value) for kind, rtype, name, value in symbols}
    write_r(APP_PACKAGE, symbols, values, True)
    done = {APP_PACKAGE}
    for package, r_path in libraries:
        if package in done:
            continue
        done.add(package)
        write_r(package, parse_r(r_path), values, False)

    merged = os.path.join(WORK, "merged-res")
    shutil.rmtree(merged, ignore_errors=True)
    shutil.copytree(app_res, merged)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_resources=%s\n" % merged)
        f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else os.path.join(WORK, "no-assets")))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
