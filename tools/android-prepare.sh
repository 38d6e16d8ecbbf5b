#!/usr/bin/env bash
# Called by maven-antrun-plugin in the generate-sources phase (see pom.xml).
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or
#     target/test-classes (test), so they are on Kotlin's, javac's and surefire's class path
#  3. runs aapt2 (Debian's, build-tools 29) over src/main/res + every main AAR's res/
#     (after tools/ResPrep.java expanded <macro>s) to produce
#     target/generated-sources/aapt/**/R.java (app package + every AAR package) and
#     target/android/resources.ap_ (resources.arsc + binary manifest + compiled res/)
#  4. compiles those R.java files (comments stripped) straight into target/classes: the
#     sources are huge (one R per AAR package, each with every resource), compiled classes
#     are cheap for kotlinc/javac to read, and R's ids stay compile-time constants
# usage: android-prepare.sh <basedir> <build-dir> <framework-res.apk> <min-sdk> <target-sdk> <javac> <own-packages a:b:c>
#  (own-packages: the app's other modules whose R classes the code imports; they share the app's resources)
set -euo pipefail
B=$1 T=$2 FW=$3 MINSDK=$4 TARGETSDK=$5 JAVAC=$6 OWN=${7:-}
GEN=$T/generated-sources/aapt
OUT=$T/android

unpack() { # <scope> <classes-dir>
  local src=$T/aar-files/$1 dst=$T/aar/$1 classes=$2 aar n d j
  mkdir -p "$dst" "$classes"
  # drop unpacked AARs whose .aar is gone (a version changed); stale classes need `mvn clean`
  for d in "$dst"/*/; do
    [ -d "$d" ] || continue
    n=$(basename "$d"); [ -e "$src/$n.aar" ] || { echo "stale AAR $n: run mvn clean"; rm -rf "$d" "$T/aar-res/$n" "$T/aapt2-flat/$n.zip"; }
  done
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$dst/$n
    if [ ! -f "$d/.unpacked" ]; then   # the file name carries the version
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.unpacked"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] || continue
      unzip -q -o "$j" -d "$classes"
    done
  done
  rm -f "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF"
  rm -rf "$classes"/META-INF/versions/*/module-info.class
}
# up-to-date check: same AAR set, no newer res/manifest/script, R classes still in target/classes
STAMP=$OUT/prepare.stamp
want=$(cd "$T/aar-files" && ls main test 2>/dev/null)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$want" ] && [ -d "$T/classes/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1 | tr . /)" ] \
   && [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$0" "$FW" -newer "$STAMP" -print -quit)" ]; then
  echo "android-prepare: up to date"; exit 0
fi
rm -f "$STAMP"

unpack main "$T/classes"
unpack test "$T/test-classes"

# --- resources ---
# expand <macro> resources (Debian's aapt2 29 predates them) into target/aar-res/<aar>/res
"$(dirname "$JAVAC")/java" "$B/tools/ResPrep.java" "$T/aar/main" "$T/aar-res"
pkgs=()
IFS=: read -r -a own <<< "$OWN"; pkgs+=("${own[@]}")
for d in "$T"/aar/main/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)

FLAT=$T/aapt2-flat
mkdir -p "$FLAT" "$OUT"
overlays=()
for d in "$T"/aar-res/*/res; do
  [ -d "$d" ] || continue
  n=$(basename "$(dirname "$d")"); z=$FLAT/$n.zip
  if [ ! -f "$z" ] || [ -n "$(find "$d" -newer "$z" -print -quit)" ]; then
    aapt2 compile --dir "$d" -o "$z"
  fi
  overlays+=(-R "$z")
done
rm -f "$FLAT/app.zip"
aapt2 compile --dir "$B/src/main/res" -o "$FLAT/app.zip"

rm -rf "$GEN"; mkdir -p "$GEN"
# libraries first, the app last: a later -R overrides an earlier one
aapt2 link -o "$OUT/resources.ap_" \
  -I "$FW" \
  --manifest "$B/src/main/AndroidManifest.xml" \
  --min-sdk-version "$MINSDK" --target-sdk-version "$TARGETSDK" \
  --auto-add-overlay -A "$B/src/main/assets" \
  --java "$GEN" --extra-packages "$extra" \
  "${overlays[@]}" -R "$FLAT/app.zip"

# --- R classes -> target/classes ---
RSRC=$T/aapt-r-src
rm -rf "$RSRC"; mkdir -p "$RSRC"
(cd "$GEN" && find . -name R.java) | while read -r f; do
  mkdir -p "$RSRC/$(dirname "$f")"
  sed '/^\s*\/\*/,/\*\//d' "$GEN/$f" > "$RSRC/$f"
done
"$JAVAC" -J-Xmx6g -nowarn -encoding UTF-8 -g:none -d "$T/classes" $(find "$RSRC" -name R.java)
mkdir -p "$OUT"; echo "$want" > "$STAMP"
echo "aapt2: $(find "$GEN" -name R.java | wc -l) R classes compiled, $(du -h "$OUT/resources.ap_" | cut -f1) resources.ap_"
