#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has copied every AAR to target/aar/{main,test}/.
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. runs Debian's aapt over the app res/ plus every AAR's res/, generating R.java for the
#     app package and (--extra-packages) for every AAR package that has resources, plus a
#     linked resource APK;
#  3. writes com/android/tools/test_config.properties so Robolectric (binary resources mode)
#     finds the manifest, resource APK, assets and package.
set -euo pipefail; export LC_ALL=C
BASEDIR=$1; APP_PACKAGE=$2; T=$3; MANIFEST=$BASEDIR/src/main/AndroidManifest.xml; RES=$BASEDIR/src/main/res
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android" "$T/test-classes/com/android/tools"
unpack() { # $1 = aar dir, $2 = destination class dir
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions"; return 0
}
RES_ARGS=(); PKGS=()
for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/aar-unpacked/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    unpack "$d" "$dest"
    if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
      # AARs hold aapt2-compiled values; Debian's aapt is aapt1: <id name=x/> -> <item type="id" name=x/>
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      RES_ARGS+=(-S "$d/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done
done
# android: attributes newer than Debian's framework-res (API 29), e.g. android:lStar (API 31):
# rename them to a local attr android_X so the generated field names (S_android_X) still exist.
KNOWN=$T/android/framework-attrs.txt
[ -s "$KNOWN" ] || aapt dump resources "$FRAMEWORK_RES" | grep -oE 'android:attr/[A-Za-z_]+' | sed 's#.*/##' | sort -u > "$KNOWN"
RES_DIRS=(); for ((i=1; i<${#RES_ARGS[@]}; i+=2)); do RES_DIRS+=("${RES_ARGS[i]}"); done
if [ ${#RES_DIRS[@]} -gt 0 ]; then
  NEWER=$(grep -rhoE 'name="android:[a-z][A-Za-z_]*"|android:[a-z][A-Za-z_]*=' "${RES_DIRS[@]}" | sed -E 's/name=//; s/"//g; s/=$//; s/android://' | grep . | sort -u | comm -13 "$KNOWN" - || true)
  if [ -n "$NEWER" ]; then
    C=$T/aar-unpacked/_newer-android-attrs/res/values; mkdir -p "$C"
    { echo '<resources>'; for a in $NEWER; do echo "  <attr name=\"android_$a\"/>"; done; echo '</resources>'; } > "$C/attrs.xml"
    RES_ARGS+=(-S "${C%/values}")
    for a in $NEWER; do
      grep -rlE "android:$a\\b" "${RES_DIRS[@]}" | while read -r x; do
        case $x in */values*) sed -i "s#name=\"android:$a\"#name=\"android_$a\"#g" "$x" ;; *) sed -i -E "s# android:$a=\"[^\"]*\"##g" "$x" ;; esac
      done
    done
    echo "android-res.sh: renamed android attrs unknown to $FRAMEWORK_RES: "$NEWER
  fi
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)
mkdir -p "$RES" "$T/android/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$RES" "${RES_ARGS[@]}" -I "$FRAMEWORK_RES" \
  --custom-package "$APP_PACKAGE" ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_" -A "$T/android/assets"
cp "$MANIFEST" "$T/android/AndroidManifest.xml"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/android/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_merged_assets=$T/android/assets
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res.sh: R for $APP_PACKAGE + ${#PKGS[@]} AAR packages"
