#!/usr/bin/env bash
# Developer check: compiles ALL of src/main/java and stubs/ (the pom's exclusion list ignored) into a
# private folder and prints the compiler's errors, so that gaps can be filled while others work.
# Needs one `mvn -q compile` first (AARs unpacked, class paths saved). Usage:
#   bash build/check.sh [grep-pattern]     # errors only of files whose path matches the pattern
#   JAVA=1 bash build/check.sh              # javac too, once kotlinc passes
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); cd "$BASE"
T=$BASE/target
[ -f "$T/build/app.cp" ] || { echo "run 'mvn -q compile' once first"; exit 2; }
D=$(mktemp -d /tmp/check.XXXXXX)
mkdir -p "$D/r"
mapfile -t EXTRA <"$T/aar-x/aapt-args.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${EXTRA[@]}" -J "$D/r" >"$D/aapt.log" 2>&1 \
  || { echo "== aapt failed:"; cat "$D/aapt.log"; }
export APP_CP=$(cat "$T/build/app.cp") KOTLINC_CP=$(cat "$T/build/kotlinc.cp") APP_EXCLUDES=""
export WORK_DIR=$D KOTLIN_OUT=$D/kotlin CLASSES_OUT=$D/classes R_DIR=$D/r
[ -z "${JAVA:-}" ] && export KOTLIN_ONLY=1
bash build/compile.sh "$T" >"$D/out.log" 2>&1; rc=$?
if [ -n "${1:-}" ]; then grep -E "^(error|e): .*($1)|^[^ ]*($1)[^ ]*:[0-9]+: error" -A0 "$D/out.log"; else cat "$D/out.log"; fi
echo "== exit $rc; full log: $D/out.log ($(grep -c ': error: ' "$D/out.log") errors)"
