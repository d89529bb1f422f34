#!/usr/bin/env bash
# Compiles the main code: kotlinc (embeddable 1.7.21 with the kotlin-android-extensions plugin for
# synthetic views) over the Kotlin and Java sources of src/main/java, stubs/ and the generated R,
# then javac over the Java ones. Files named in the pom's app.excludes are left out.
# android-all and the support library carry nullability annotations (android.annotation,
# android.support.annotation) that the code was not written against: kotlinc is told to ignore them.
# Env: APP_CP (compile class path), KOTLINC_CP (antrun's class path: the compiler and the plugin).
set -euo pipefail
T=$(readlink -f "$1")
BASE=$(pwd)
OUT=${KOTLIN_OUT:-$T/kotlin-classes}
W=${WORK_DIR:-$T/build}      # build/check.sh points these at a folder of its own
CLASSES=${CLASSES_OUT:-$T/classes}
mkdir -p "$T/build" "$W" "$CLASSES"
[ -z "${WORK_DIR:-}" ] && { printf '%s' "$APP_CP" >"$T/build/app.cp"; printf '%s' "$KOTLINC_CP" >"$T/build/kotlinc.cp"; }

# kotlinc 1.7 rejects the Kotlin 1.9 module files inside android-all: give it a copy without them.
ANDROID_ALL=$(tr ':' '\n' <<<"$APP_CP" | grep '/android-all/' | head -1)
STRIPPED="$T/build/android-all-nokm.jar"
if [ ! -f "$STRIPPED" ] || [ "$ANDROID_ALL" -nt "$STRIPPED" ]; then
  cp "$ANDROID_ALL" "$STRIPPED"; zip -qd "$STRIPPED" 'META-INF/*.kotlin_module' || true
fi
KT_CP=$(tr ':' '\n' <<<"$APP_CP" | sed "s#^$ANDROID_ALL\$#$STRIPPED#" | paste -sd: -)
PLUGIN=$(tr ':' '\n' <<<"$KOTLINC_CP" | grep 'kotlin-android-extensions-' | head -1)

# Source list, less the excluded files.
EXCL="$W/excludes.txt"
tr ' ,' '\n\n' <<<"${APP_EXCLUDES:-}" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' | sed 's#^#src/main/java/#' | sort -u >"$EXCL" || true
find src/main/java stubs -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort | grep -vxFf "$EXCL" >"$W/sources.txt" || true
find "${R_DIR:-$T/generated-sources/r}" -name '*.java' >>"$W/sources.txt"
grep '\.java$' "$W/sources.txt" >"$W/java-sources.txt" || true

rm -rf "$OUT"; mkdir -p "$OUT"
if grep -q '\.kt$' "$W/sources.txt"; then
  java -Xmx3g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -Xplugin="$PLUGIN" \
    -P plugin:org.jetbrains.kotlin.android:package=com.zendeza.fanli.sg \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$BASE/src/main/res" \
    -P plugin:org.jetbrains.kotlin.android:features=views \
    -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xsuppress-version-warnings \
    -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore \
    -classpath "$KT_CP" -d "$OUT" @"$W/sources.txt"
fi
[ -n "${KOTLIN_ONLY:-}" ] && exit 0
# Data files beside the stand-ins' sources (the backend stand-in's seed) go onto the class path.
(cd stubs 2>/dev/null && find . -type f ! -name '*.java' ! -name '*.kt' -exec cp --parents {} "$CLASSES" \;) || true
cp -r "$OUT"/. "$CLASSES"/
javac --release 8 -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 10000 -implicit:none \
  -cp "$CLASSES:$T/classes:$APP_CP" -d "$CLASSES" @"$W/java-sources.txt"
