#!/usr/bin/env python3
import glob, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree

ROOTS = ["androidx.navigation3:navigation3-ui-android:1.1.4", "androidx.compose.material3:material3-android:1.4.0",
         "androidx.lifecycle:lifecycle-viewmodel-compose-android:2.10.0",
         "androidx.compose.ui:ui-test-junit4-android:1.11.4", "org.robolectric:robolectric:4.18.1"] + [
    f"org.jetbrains.kotlin:kotlin-{name}-embeddable:2.3.21"
    for name in ("compiler", "compose-compiler-plugin", "serialization-compiler-plugin")]
PINS = {"org.robolectric:nativeruntime-dist-compat": "1.0.19"}


def run(*command):
    if subprocess.call(command):
        sys.exit(1)


def fetch(g, a, v, ext):
    path = os.path.expanduser(f"~/.m2/repository/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}")
    if not os.path.exists(path):
        subprocess.run(["mvn", "dependency:get", "-Dtransitive=false", f"-Dartifact={g}:{a}:{v}:{ext}"],
                       cwd="/", capture_output=True)
    return path if os.path.exists(path) else None


def newest(*versions):
    return max(filter(None, versions), default=None,
               key=lambda v: ([int(n) for n in re.findall(r"\d+", v.split("-")[0])], "-" not in v, v))


def read_pom(path):
    root = ElementTree.parse(path).getroot()
    for e in root.iter():
        e.tag = e.tag.split("}")[-1]

    def deps(where):
        for d in root.findall(where + "/dependency"):
            f = {c.tag: (c.text or "").strip("[] ") for c in d}
            g, a, v, scope = f["groupId"], f["artifactId"], f.get("version", ""), f.get("scope", "compile")
            if scope == "import":
                yield from read_pom(fetch(g, a, v, "pom"))[2]
            elif scope in ("compile", "runtime") and f.get("optional") != "true" and "$" not in g + v:
                yield g, a, v
    return root.findtext("packaging"), list(deps("dependencies")), list(deps("dependencyManagement/dependencies"))


def resolve(*roots):
    # As in Gradle, the newest version asked for wins; managed versions raise modules in the graph.
    found, managed, todo = {}, {}, [root.split(":") for root in roots]
    while todo:
        g, a, v = todo.pop()
        name = g + ":" + a
        v = PINS.get(name) or newest(v, managed.get(name))
        old = name in found and found[name][2]
        pom = v and newest(v, old) != old and fetch(g, a, v, "pom")
        if pom:
            packaging, deps, management = read_pom(pom)
            found[name] = g, a, v, {"aar": "aar", "pom": None}.get(packaging, "jar")
            todo += deps
            for d in management:
                other = d[0] + ":" + d[1]
                managed[other] = newest(d[2], managed.get(other))
                if other in found:
                    todo.append(d)
    return list(filter(None, [fetch(*f) for f in found.values() if f[3]]))


shutil.rmtree("target", ignore_errors=True)
os.makedirs("target/r")
classpath, packages = [], []
for i, lib in enumerate(resolve(*ROOTS)):
    folder = f"target/aar/{i}"
    if lib.endswith(".jar"):
        classpath.append(lib)
        continue
    zipfile.ZipFile(lib).extractall(folder)
    classpath += glob.glob(folder + "/classes.jar") + glob.glob(folder + "/libs/*.jar")
    packages.append(re.search(r'package="(.+?)"', open(folder + "/AndroidManifest.xml").read())[1])
    for values in glob.glob(folder + "/res/values*/*.xml"):
        text = re.sub(r'<id name="(.+?)"\s*/>', r'<item name="\1" type="id"/>', open(values).read())
        open(values, "w").write(text.replace('<attr name="android:lStar"/>', ""))
classpath.append(fetch("org.robolectric", "android-all", "15-robolectric-14663667-2", "jar"))

run("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-I",
    "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res",
    *[x for res in sorted(glob.glob("target/aar/*/res")) for x in ("-S", res)], "-F",
    "target/resources.ap_", "-J", "target/r", "--custom-package", packages[0], "--extra-packages", ":".join(packages[1:]))
run("java", "-cp", ":".join(classpath), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib",
    *["-Xplugin=" + jar for jar in classpath if "compiler-plugin" in jar], "-cp", ":".join(classpath),
    "-d", "target/classes", "src/main/java", "stubs", "src/test/java")
run("javac", "-d", "target/classes", "src/main/java/com/dalrevio/gatavasesearch/R.java",
    *glob.glob("target/r/**/*.java", recursive=True))
run("java", "-Drobolectric.usePreinstrumentedJars=false", "-cp", ":".join(["target/classes", "src/test/resources",
    *classpath]), "org.junit.runner.JUnitCore", "com.dalrevio.gatavasesearch.MainActivityTest")
