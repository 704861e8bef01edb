#!/usr/bin/env bash
# Starts the program: the back-end stand-ins of stubs/ and the app under Robolectric (see README, "Start").
# usage: ./start.sh [--data DIR] [--activity CLASS] [--extra KEY[:int|long|bool|double]=VALUE]... [--tap TEXT]...
#                   [--settle MS] [--app CLASS] [--out DIR]
# Builds the app and runs the start runner (src/test/kotlin/.../start/StartApp.kt) with `mvn test -Dtest=StartApp`;
# prints the texts of each screen and writes a PNG of each into DIR (default app/target/start). MVN overrides the
# Maven command (default: mvn -B -pl app -am, with MAVEN_OPTS as the README's build).
set -euo pipefail
root="$(cd "$(dirname "$0")" && pwd)"
out="$root/app/target/start"
args=()
while [ $# -gt 0 ]; do
  case "$1" in
    --data) args+=("data=$(cd "$2" && pwd)"); shift 2 ;;
    --activity) args+=("activity=$2"); shift 2 ;;
    --extra) args+=("extra=$2"); shift 2 ;;
    --tap) args+=("tap=$2"); shift 2 ;;
    --settle) args+=("settle=$2"); shift 2 ;;
    --app) args+=("app=$2"); shift 2 ;;
    --out) mkdir -p "$2"; out="$(cd "$2" && pwd)"; shift 2 ;;
    -h|--help) sed -n '2,7p' "$0"; exit 0 ;;
    *) echo "start.sh: unknown option $1" >&2; exit 2 ;;
  esac
done
mkdir -p "$out"
argfile="$out/start-args.txt"
{ echo "out=$out"; [ ${#args[@]} -gt 0 ] && printf '%s\n' "${args[@]}"; } > "$argfile"
rm -f "$out/screens.txt"
log="$out/build.log"
: "${MAVEN_OPTS:=-Xmx10g -Xss8m}"; export MAVEN_OPTS
echo "start: building and running the app (log: $log)"
set +e
(cd "$root" && ${MVN:-mvn -B -pl app -am} test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlivescore.start.args="$argfile") > "$log" 2>&1
rc=$?
set -e
if [ -s "$out/screens.txt" ]; then cat "$out/screens.txt"; fi
if [ $rc -ne 0 ]; then
  echo "start: failed (exit $rc); the end of $log:" >&2
  grep -E 'ERROR|FAIL|Exception' "$log" | head -40 >&2 || tail -40 "$log" >&2
fi
exit $rc
