#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that Maven copied
# into target/aars (classes into target/classes, res for aapt), makes R and the
# resource APK with Debian's aapt, and lays the source tree that kotlinc and javac
# compile: src/main/java and stubs/ less the files listed in the pom's build.excluded.
set -euo pipefail
base=$1; t=$2; excluded=$(sed -E "s/^[[:space:]]+//; s/[[:space:]]+$//" <<<"$3")
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-res" "$t/src-tree" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/classes" "$t/src-tree" "$t/generated-sources/r"
args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); d=$t/aar-res/$name
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # this aapt rejects <id name="x"/>
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g'
    args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# the compiled tree: symlinks to every source file not in the exclusion list
for root in src/main/java stubs; do
  [ -d "$base/$root" ] || continue
  (cd "$base/$root" && find . -name '*.java' -o -name '*.kt') | sed 's#^\./##' | while read -r f; do
    if ! grep -qxF "$f" <<<"$excluded"; then
      mkdir -p "$t/src-tree/$(dirname "$f")"; ln -sf "$base/$root/$f" "$t/src-tree/$f"
    fi
  done
done
