#!/usr/bin/env bash
# Android build step for a plain Maven build, run by exec-maven-plugin at generate-sources,
# after maven-dependency-plugin:copy-dependencies has copied every AAR to BUILD_DIR/aars/.
#
#   android-res.sh BASEDIR BUILD_DIR ANDROID_ALL_JAR
#
# 1. unzips each AAR to BUILD_DIR/android/aar/<name>/ and its classes.jar (+ libs/*.jar)
#    into BUILD_DIR/classes, which is on javac's, kotlinc's and surefire's class path;
# 2. compiles the res/ of each AAR and of the app with aapt2 and links them
#    (libraries as overlays, app last) against the Android 15 framework resources
#    (resources.arsc of ANDROID_ALL_JAR made readable for aapt2 by tools/FrameworkRes.java) into
#    BUILD_DIR/android/resources.ap_ (read by Robolectric via test_config.properties);
# 3. writes R.java for the app package (aapt2) and for every AAR package (its own symbols,
#    from its R.txt, with the linked ids) into BUILD_DIR/generated-sources/r (a source root
#    added by build-helper).
# Needs: aapt2 (Debian package aapt), unzip, java.
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
OUT=$(cd "${2:?build dir}" && pwd)
ANDROID_ALL=${3:?android-all jar}
AAPT2=${AAPT2:-aapt2}
WORK=$OUT/android
GEN=$OUT/generated-sources/r
CLASSES=$OUT/classes
mkdir -p "$WORK/aar" "$WORK/flat" "$WORK/stamps" "$GEN" "$CLASSES"

for tool in "$AAPT2" unzip; do
  command -v "$tool" >/dev/null || { echo "android-res: $tool not found (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$ANDROID_ALL" ] || { echo "android-res: $ANDROID_ALL not found" >&2; exit 1; }

# 0. framework resources for aapt2 -I (Debian's framework-res.apk is Android 10 and lacks
#    attributes that AndroidX uses, e.g. android:lStar; android-all's own table is too new
#    for Debian's aapt2 until rewritten)
FRAMEWORK=$WORK/framework-res.apk
if [ ! -f "$FRAMEWORK" ] || [ "$ANDROID_ALL" -nt "$FRAMEWORK" ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" "$BASE/tools/FrameworkRes.java" "$ANDROID_ALL" "$FRAMEWORK"
fi

# Replace each @macro/NAME by the macro's value and drop the <macro> definitions
# (twice, for macros that refer to macros).
expand_macros() {
  local res=$1 sedf d=$'\001'
  sedf=$(mktemp)
  grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" | awk -v d="$d" '{
      match($0, /name="[^"]+"/); name = substr($0, RSTART + 6, RLENGTH - 7)
      v = $0; sub(/^<macro name="[^"]+">/, "", v); sub(/<\/macro>$/, "", v)
      gsub(/\\/, "\\\\\\\\", v); gsub(/&/, "\\\\&", v)
      printf "s%s@macro/%s([^A-Za-z0-9_.]|$)%s%s\\1%sg\n", d, name, d, v, d }' > "$sedf"
  echo '/<macro name=/d' >> "$sedf"
  find "$res" -name '*.xml' -exec sed -i -E -f "$sedf" -f "$sedf" {} +
  rm -f "$sedf"
}

overlays=()
packages=()
assets=()
declare -A rtxt=()  # package -> the R.txt files of its AARs (step 3)
shopt -s nullglob
for aar in "$OUT"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$WORK/aar/$name
  stamp=$WORK/stamps/$name
  # 1. unzip (again only when the .aar changed)
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    rm -rf "$dir" "$WORK/flat/$name.zip"
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # whole jar, META-INF included: kotlinc needs META-INF/*.kotlin_module to see Kotlin
      # top-level and extension functions (core-ktx ...)
      # (exit 1 is a warning, e.g. the empty classes.jar of sdp-android)
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$CLASSES" || [ $? -eq 1 ]; fi
    done
    # <macro> resources (material 1.6+) are unknown to Debian's aapt2 2.19: expand them
    if [ -d "$dir/res" ] && grep -rqs '<macro ' "$dir/res"; then expand_macros "$dir/res"; fi
    touch "$stamp"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then rtxt[$pkg]+="$dir/R.txt "; fi
  if [ -d "$dir/assets" ]; then assets+=(-A "$dir/assets"); fi
  # 2a. compile the AAR's resources once
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    flat=$WORK/flat/$name.zip
    [ -f "$flat" ] || "$AAPT2" compile --dir "$dir/res" -o "$flat"
    overlays+=(-R "$flat")
  fi
done

nlibres=$(( ${#overlays[@]} / 2 ))

# 2b. the app's resources (small: always recompiled) and assets
rm -f "$WORK/flat/app.zip"
if [ -d "$BASE/src/main/res" ]; then
  "$AAPT2" compile --dir "$BASE/src/main/res" -o "$WORK/flat/app.zip"
  overlays+=(-R "$WORK/flat/app.zip")
fi
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets" "${assets[@]}"); fi

# 2c. link (R.java of the app package, R.txt with the final ids of every symbol)
rm -rf "$WORK/r.tmp" && mkdir -p "$WORK/r.tmp"
"$AAPT2" link -I "$FRAMEWORK" \
  --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" "${assets[@]}" \
  --java "$WORK/r.tmp" \
  --output-text-symbols "$WORK/R.txt" \
  -o "$WORK/resources.ap_"

# 3. one R class per AAR package, with that AAR's own symbols (its R.txt) and the final ids
#    (the app's R.txt): what the AAR's bytecode refers to (androidx.core.R$styleable ...)
for pkg in "${!rtxt[@]}"; do
  mkdir -p "$WORK/r.tmp/${pkg//.//}"
  # shellcheck disable=SC2086  # several AARs may share a package: all their R.txt files
  awk -v pkg="$pkg" '
    NR == FNR { k = $1 " " $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $1 " " $2 " " $3
      if (!(k in val) || done[k]++) next
      if (!($2 in seen)) { order[++n] = $2; seen[$2] = 1 }
      body[$2] = body[$2] "    public static " $1 " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\n/** Generated by tools/android-res.sh from the AAR R.txt and the linked ids. */"
          print "public final class R {"
          for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
          print "}" }' "$WORK/R.txt" ${rtxt[$pkg]} > "$WORK/r.tmp/${pkg//.//}/R.java"
done

# replace an R.java only when it changed, so javac does not recompile everything each build
(cd "$WORK/r.tmp" && find . -name R.java) | while IFS= read -r f; do
  if ! cmp -s "$WORK/r.tmp/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")"
    cp "$WORK/r.tmp/$f" "$GEN/$f"
  fi
done
echo "android-res: ${#packages[@]} AARs, $nlibres with resources, linked -> $WORK/resources.ap_"
