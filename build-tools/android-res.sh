#!/usr/bin/env bash
# Runs in generate-sources (via exec-maven-plugin), cwd = ${basedir}.
# Input: target/aar-files/*.aar (all AARs of all scopes, copied there by maven-dependency-plugin copy-dependencies).
# Output: library classes in target/classes, R.java in target/generated-sources/r,
#         target/resources.ap_, and target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
B="$PWD"; T="$B/target"; AARS="$T/aars"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK" >&2; exit 1; }
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$T"/aar-files/*.aar; do
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$AARS/$(basename "$f" .aar)" >/dev/null 2>&1 || [ $? -eq 11 ]  # 11 = some patterns matched nothing
done
resargs=(); pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
appres=(); [ -d "$B/src/main/res" ] && appres=(-S "$B/src/main/res")
# test-only resources (styled strings the tests format) are compiled into the same package
[ -d "$B/src/test/res" ] && appres+=(-S "$B/src/test/res")
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${appres[@]}" "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$app_pkg
PROPS
echo "android-res: ${#resargs[@]} res args, packages: $extra"
